package com.briridor.music;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import com.briridor.utils.EndlessScrollListener;

/**
 * Load more list of songs when at bottom of list
 */
class LoadMoreScrollListener extends EndlessScrollListener {

    final SongByServerPlaylistActivity activity;

    LoadMoreScrollListener(SongByServerPlaylistActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }


    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Triggered only when new data needs to be appended to the list
        if (!activity.isOver && !activity.isLoading) {
            // Set before posting so further scroll callbacks skip this block until the load
            // callback clears isLoading.
            activity.isLoading = true;
            // The null entry is a loading footer; SongsLoadCallback.onEmpty removes the last item
            // when isLoadMore is set.
            activity.songList.add(null);
            activity.adapter.notifyItemInserted(activity.songList.size() - 1);

            // Load data from a data source
            new Handler().postDelayed(new LoadMoreRunnable(this), 0);
        }
    }

}
