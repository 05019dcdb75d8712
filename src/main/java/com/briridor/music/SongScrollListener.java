/*
 * When onLoadMore fires, starts another song load unless isOver is set or a load is already
 * running.
 */
package com.briridor.music;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.briridor.utils.EndlessScrollListener;

class SongScrollListener extends EndlessScrollListener {

    final SongByCatActivity activity;

    SongScrollListener(SongByCatActivity songByCatActivity, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        activity = songByCatActivity;
    }

    @Override
    public void onLoadMore(int page, int totalItemCount) {
        if(!activity.isOver && !activity.isLoading) {
            // Set before posting so repeat calls are ignored while it stays true; a zero delay
            // still defers loading to a later message.
            activity.isLoading = true;
            new Handler().postDelayed(new LoadMoreRunnable2(this), 0);
        }
    }
}
