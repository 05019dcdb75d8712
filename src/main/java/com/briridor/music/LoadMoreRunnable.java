/*
 * Starts the next page: it flags the scroll listener's activity as loading more, then calls its
 * loadSongs.
 */
package com.briridor.music;

class LoadMoreRunnable implements Runnable {

    final LoadMoreScrollListener scrollListener;

    LoadMoreRunnable(LoadMoreScrollListener scrollListener) { this.scrollListener = scrollListener; }

    @Override
    public void run() {
        scrollListener.activity.isLoadMore = true;
        scrollListener.activity.loadSongs();
    }
}
