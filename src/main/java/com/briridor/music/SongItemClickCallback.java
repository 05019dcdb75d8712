/*
 * Item callback that passes the clicked position to the activity's click handler with an empty
 * string as second argument; empty-list events are ignored.
 */
package com.briridor.music;

import app.callback.ItemActionListener;

/**
 * Opens the clicked song
 */
class SongItemClickCallback implements ItemActionListener {

    private final SongByServerPlaylistActivity activity;

    SongItemClickCallback(SongByServerPlaylistActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onListEmpty() {}

    @Override
    public void onItemClick(int position) {
        activity.methods.handleClick(position, "");
    }

}
