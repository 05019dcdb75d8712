/*
 * Retry handler that reruns the activity's loadSongs on each tap.
 */
package com.briridor.music;

import android.view.View;

class CatSongsRetryListener implements View.OnClickListener {
    final SongByCatActivity activity;

    CatSongsRetryListener(SongByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadSongs();
    }
}
