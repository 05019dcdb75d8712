/*
 * Starts playback of a tapped song: loads the activity's song list into the shared queue when it
 * differs from the current list, sets the position, then asks PlayerService to play.
 */
package com.briridor.music;

import android.content.Intent;

import app.callback.ItemClickCallback;

import com.briridor.utils.AppState;

class SongPlayCallback implements ItemClickCallback {
    final SongByCatActivity activity;

    SongPlayCallback(SongByCatActivity songByCatActivity) { activity = songByCatActivity; }

    @Override
    public void onItemClick(int pos, String s) {
        Boolean shuffle = true;
        AppState.isOnlinePlay = true;
        // Replace the play queue only when the songs come from another source
        if (!AppState.currentListName.equals(activity.addedFrom)) {
            AppState.playQueue.clear();
            AppState.playQueue.addAll(activity.songList);
            AppState.currentListName = activity.addedFrom;
            AppState.isNewQueue = shuffle;
        }
        // The position is set whether or not the queue was replaced, so pos must fit the queue
        // already loaded for this list.
        AppState.playPos = pos;

        Intent i = new Intent(activity, PlayerService.class);
        i.setAction("action.ACTION_PLAY");
        activity.startService(i);
    }
}
