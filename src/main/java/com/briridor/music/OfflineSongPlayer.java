package com.briridor.music;

import android.app.Activity;
import android.content.Intent;

import com.briridor.utils.AppState;

import java.util.ArrayList;

import app.callback.ItemActionListener;
import app.callback.ItemClickCallback;
import app.data.model.Song;

class OfflineSongPlayer implements ItemActionListener, ItemClickCallback {

    final Activity activity;
    final ArrayList<Song> songs;
    final String listName;

    OfflineSongPlayer(Activity activity, ArrayList<Song> songs, String listName) {
        this.activity = activity;
        this.songs = songs;
        this.listName = listName;
    }

    @Override
    public void onItemClick(int position) {
        onItemClick(position, "");
    }

    @Override
    public void onListEmpty() {
    }

    @Override
    public void onItemClick(int position, String type) {
        AppState.isOnlinePlay = false;
        AppState.playQueue.clear();
        AppState.playQueue.addAll(songs);
        AppState.currentListName = listName;
        AppState.isNewQueue = true;
        AppState.playPos = position;
        Intent intent = new Intent(activity, PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        activity.startService(intent);
    }
}
