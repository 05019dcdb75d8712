/*
 * Item callback that opens the song picker for the clicked playlist, passing the target playlist
 * id, the playlist type label and the clicked playlist's id.
 */
package com.briridor.music;

import android.content.Intent;
import app.callback.ItemActionListener;

/**
 * Opens song selection for the clicked playlist
 */
class PlaylistClickCallback implements ItemActionListener {

    private final Add2OfflinePlaylistActivity activity;

    PlaylistClickCallback(Add2OfflinePlaylistActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onListEmpty() { }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, SelectSongActivity.class);
        intent.putExtra("pid", activity.playlistId);
        intent.putExtra("type", activity.getString(R.string.playlist));
        // position indexes playlistList directly, so it must match the adapter order of that list.
        intent.putExtra("play_id", activity.playlistList.get(position).getId());
        activity.startActivity(intent);
    }

}
