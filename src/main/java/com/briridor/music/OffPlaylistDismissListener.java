/*
 * Dialog button handler for the offline-playlist screen with an empty click body, so pressing it
 * changes no state.
 */
package com.briridor.music;

import android.content.DialogInterface;

class OffPlaylistDismissListener implements android.content.DialogInterface.OnClickListener {

    final SongByOFFPlaylistActivity activity;

    OffPlaylistDismissListener(SongByOFFPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
