/*
 * Click handler that starts the song selection screen so songs from the full library can be added
 * to the activity's playlist.
 */
package com.briridor.music;

import android.content.Intent;
import android.view.View;

/**
 * Add songs from all songs list in library
 */
class AddSongsClickListener implements View.OnClickListener {

    private final Add2OfflinePlaylistActivity activity;

    AddSongsClickListener(Add2OfflinePlaylistActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SelectSongActivity.class);
        intent.putExtra("pid", activity.playlistId);
        // The type is the localized label text, so the receiving screen must compare against the
        // same resource.
        intent.putExtra("type", activity.getString(R.string.songs));
        activity.startActivity(intent);
    }

}
