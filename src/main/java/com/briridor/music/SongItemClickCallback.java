package com.briridor.music;

import app.common.interfaces.ItemActionListener;

/**
 * Opens the clicked song
 */
class SongItemClickCallback implements ItemActionListener {

    private final SongByServerPlaylistActivity activity;

    SongItemClickCallback(SongByServerPlaylistActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadStart() {}

    @Override
    public void onItemSelected(int position) {
        activity.methods.openSong(position, "");
    }

}
