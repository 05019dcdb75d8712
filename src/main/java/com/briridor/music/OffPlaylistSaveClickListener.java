/*
 * Dialog button handler that deletes the offline playlist shown by SongByOFFPlaylistActivity,
 * looked up by its id, and then finishes that activity.
 */
package com.briridor.music;

import android.content.DialogInterface;

class OffPlaylistSaveClickListener implements android.content.DialogInterface.OnClickListener {

    final SongByOFFPlaylistActivity activity;

    OffPlaylistSaveClickListener(SongByOFFPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playlistStore.deletePlaylist(activity.playlist.getId(), false);
        activity.finish();
    }
}
