/*
 * Dialog button handler that replaces the global play queue with the offline playlist's songs and
 * starts playback from the first of them.
 */
package com.briridor.music;

import android.content.DialogInterface;
import android.widget.Toast;

import com.briridor.utils.AppState;
import com.briridor.utils.GlobalBus;

import shared.core.items.MessageEvent;

class OffPlaylistUpdateClickListener implements android.content.DialogInterface.OnClickListener {

    final SongByOFFPlaylistActivity activity;

    OffPlaylistUpdateClickListener(SongByOFFPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppState.playQueue.clear();
        AppState.playQueue.addAll(activity.songs);
        Toast.makeText(activity, activity.getString(R.string.queue_updated), Toast.LENGTH_SHORT).show();
        GlobalBus.getBus().post(new MessageEvent("", "", null));
        // Runs after the queue is refilled, so position 0 refers to the first song of the new
        // queue.
        activity.playbackController.handleClick(0, "");
    }
}
