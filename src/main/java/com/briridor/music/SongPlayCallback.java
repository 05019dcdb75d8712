package com.briridor.music;

import android.content.Intent;

import core.data.interfaces.ItemClickCallback;

import com.briridor.utils.AppState;

class SongPlayCallback implements ItemClickCallback {
    final SongByCatActivity activity;

    SongPlayCallback(SongByCatActivity songByCatActivity) { activity = songByCatActivity; }

    @Override
    public void onClick(int pos, String s) {
        Boolean shuffle = true;
        AppState.isOnline = true;
        // Replace the play queue only when the songs come from another source
        if (!AppState.addedFrom.equals(activity.addedFrom)) {
            AppState.playList.clear();
            AppState.playList.addAll(activity.songList);
            AppState.addedFrom = activity.addedFrom;
            AppState.isNewAdded = shuffle;
        }
        AppState.playPos = pos;

        Intent i = new Intent(activity, PlayerService.class);
        i.setAction("action.ACTION_PLAY");
        activity.startService(i);
    }
}
