package com.briridor.music;

import android.content.Intent;

import java.util.ArrayList;

import core.data.interfaces.SongsLoadListener;
import core.data.items.Song;

import com.briridor.utils.AppState;

class PlaylistLoadCallback implements SongsLoadListener {

    final BaseActivity activity;

    PlaylistLoadCallback(BaseActivity baseActivity) { activity = baseActivity; }

    @Override
    public void onStart() {
        AppState.loadState = "0";
    }

    @Override
    public void onEnd(String s, ArrayList<Song> arrayList) {
        if (s.equals("1") && arrayList.size() > 0) {
            AppState.isOnline = true;
            AppState.playList.clear();
            AppState.playList.addAll(arrayList);
            AppState.playPos = 0;
            Intent i = new Intent(activity, PlayerService.class);
            i.setAction("action.ACTION_PLAY");
            activity.startService(i);
        }
    }
}
