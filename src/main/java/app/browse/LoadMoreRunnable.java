/*
 * Posted by LatestScrollListener: it marks the fragment as loading more, then asks it to fetch the
 * next page of songs.
 */
package app.browse;

class LoadMoreRunnable implements Runnable {
    final LatestScrollListener scrollListener;

    LoadMoreRunnable(LatestScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        // Set before loadSongs so that the fragment treats the result as an extra page.
        this.scrollListener.fragment.isLoadMore = true;
        this.scrollListener.fragment.loadSongs();
    }
}
