/*
 * Dialog button handler for the offline-playlist screen whose click does nothing, leaving the
 * playlist and activity untouched.
 */
package com.briridor.music;

import android.content.DialogInterface;

class OffPlaylistCancelClickListener implements android.content.DialogInterface.OnClickListener {

    final SongByOFFPlaylistActivity activity;

    OffPlaylistCancelClickListener(SongByOFFPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //NOOP
    }
}
