/*
 * Receives loaded songs and, on a result of "1" with at least one song, replaces the shared play
 * queue with them and starts PlayerService playing from the first entry.
 */
package com.briridor.music;

import android.content.Intent;

import java.util.ArrayList;

import app.music.callback.SongsLoadListener;
import app.data.model.Song;

import com.briridor.utils.AppState;

class PlaylistLoadCallback implements SongsLoadListener {

    final BaseActivity activity;

    PlaylistLoadCallback(BaseActivity baseActivity) { activity = baseActivity; }

    @Override
    public void onEmpty() {
        // An empty result only records loadState as "0"; the queue is left as it was.
        AppState.loadState = "0";
    }

    @Override
    public void onSongsLoaded(String s, ArrayList<Song> arrayList) {
        if (s.equals("1") && arrayList.size() > 0) {
            AppState.isOnlinePlay = true;
            AppState.playQueue.clear();
            AppState.playQueue.addAll(arrayList);
            AppState.playPos = 0;
            Intent i = new Intent(activity, PlayerService.class);
            i.setAction("action.ACTION_PLAY");
            activity.startService(i);
        }
    }
}
