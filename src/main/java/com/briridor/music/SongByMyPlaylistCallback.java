/*
 * Passes song-list events to SongByMyPlaylistActivity: a loaded playlist triggers loadData, and a
 * song tap plays that position through the playback controller.
 */
package com.briridor.music;

import shared.core.interfaces.SongListListener;

class SongByMyPlaylistCallback implements SongListListener {
    final SongByMyPlaylistActivity activity;

    SongByMyPlaylistCallback(SongByMyPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaylistLoaded() {
        activity.loadData();
    }

    @Override
    public void playSongAt(int position) {
        activity.playbackController.handleClick(position, "");
    }
}
