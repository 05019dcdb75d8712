/*
 * Deferred scroll load for ArtistAlbumsFragment. Setting searchMode first makes refreshList notify
 * the existing adapter instead of rebuilding it.
 */
package app.browse;

class ScrollReloadRunnable implements Runnable {
    final ArtistAlbumsScrollListener scroll;

    ScrollReloadRunnable(ArtistAlbumsScrollListener scroll){
        this.scroll = scroll;
    }
    @Override
    public void run() {
        scroll.fragment.searchMode = true;
        scroll.fragment.loadAlbums();
    }
}
