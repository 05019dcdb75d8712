/*
 * Runnable that, through the SongScrollListener's activity, sets isScroll to true and then calls
 * loadSongs.
 */
package com.briridor.music;

class LoadMoreRunnable2 implements Runnable {

    final SongScrollListener scrollListener;

    LoadMoreRunnable2(SongScrollListener songScrollListener) { scrollListener = songScrollListener; }

    @Override
    public void run() {
        scrollListener.activity.isScroll = true;
        scrollListener.activity.loadSongs();
    }
}
