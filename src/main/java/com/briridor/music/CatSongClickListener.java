/*
 * Forwards a tap on a category song to the activity's ApiClient.handleClick with an empty second
 * argument; empty-list events are ignored.
 */
package com.briridor.music;

import app.callback.ItemActionListener;

class CatSongClickListener implements ItemActionListener {
    final SongByCatActivity activity;

    CatSongClickListener(SongByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.methods.handleClick(position, "");
    }

    @Override
    public void onListEmpty() {
    }
}
