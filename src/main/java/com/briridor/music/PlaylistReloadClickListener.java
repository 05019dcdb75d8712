/*
 * Click handler that asks the activity to load the current playlist's songs again through
 * loadSongs.
 */
package com.briridor.music;

import android.view.View;

/**
 * Reload list of songs for current playlist
 */
class PlaylistReloadClickListener implements View.OnClickListener {

    private final SongByServerPlaylistActivity activity;

    PlaylistReloadClickListener(SongByServerPlaylistActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.loadSongs();
    }

}
