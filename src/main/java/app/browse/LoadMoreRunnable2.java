/*
 * Flags the albums fragment for reload and fetches the next page, reaching it through the scroll
 * listener's owner.
 */
package app.browse;

class LoadMoreRunnable2 implements Runnable {
    final InfiniteScrollListener owner;
    LoadMoreRunnable2(InfiniteScrollListener owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.owner.needsReload = true;
        owner.owner.loadAlbums();
    }

}
