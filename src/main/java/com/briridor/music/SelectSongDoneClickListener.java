/*
 * Done click handler that writes the chosen songs to the playlist database and closes the picker,
 * or toasts a prompt when nothing is selected.
 */
package com.briridor.music;

import android.view.View;
import android.widget.Toast;

import app.data.model.Song;

import java.util.ArrayList;

/**
 * Applies the selected songs to the playlist and closes
 */
class SelectSongDoneClickListener implements View.OnClickListener {

    private final SelectSongActivity activity;

    SelectSongDoneClickListener(SelectSongActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        ArrayList<Song> songList = activity.adapter.getSelectedList();
        if (songList.size() > 0) {
            Boolean status  = false;
            for (int i = 0; i < songList.size(); i++) {
                // In edit mode selected songs are removed from the playlist; any other type adds
                // them.
                if (!activity.type.equals(activity.getString(R.string.edit))) {
                    // The same false status flag is passed for every song.
                    activity.dbHelper.addPlaylistSong(songList.get(i), activity.playlistId, status);
                } else {
                    activity.dbHelper.deletePlaylistSong(songList.get(i).getId(), activity.playlistId, status);
                }
            }
            // Finishes only after all database calls return.
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getString(R.string.select_song), Toast.LENGTH_SHORT).show();
        }
    }

}
