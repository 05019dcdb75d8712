/*
 * Runs a follow-up page load on SearchResultsFragment, first setting resetPending.
 */
package app.browse;

class AlbumLoadMoreRunnable implements Runnable {
    final AlbumEndlessScrollListener2 listener;

    AlbumLoadMoreRunnable(AlbumEndlessScrollListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.resetPending = true;
        listener.fragment.loadResults();
    }
}
