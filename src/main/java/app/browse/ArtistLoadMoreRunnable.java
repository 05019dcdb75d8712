/*
 * Runs a follow-up page load on ArtistFragment, first setting resetPending.
 */
package app.browse;

class ArtistLoadMoreRunnable implements Runnable {
    final AlbumEndlessScrollListener listener;

    ArtistLoadMoreRunnable(AlbumEndlessScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.resetPending = true;
        listener.fragment.loadArtists();
    }
}
