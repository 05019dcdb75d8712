/*
 * Run from a post by AlbumsScrollListener: sets the fragment's searchMode flag, then asks it to
 * load albums.
 */
package app.browse;

class LoadAlbumsRunnable implements Runnable {
    final AlbumsScrollListener scrollListener;

    LoadAlbumsRunnable(AlbumsScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        this.scrollListener.fragment.searchMode = true;
        this.scrollListener.fragment.loadAlbums();
    }
}
