/*
 * Starts playback of a list. On a tap it replaces the shared queue with these songs, records the
 * list name, online flag and tapped position, then sends action.ACTION_PLAY to PlayerService. The
 * two-argument click ignores its type.
 */
package com.briridor.music;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.callback.ItemActionListener;
import app.callback.ItemClickCallback;
import app.data.model.Song;

import com.briridor.utils.AppState;

public class ListPlayCallback implements ItemClickCallback, ItemActionListener {
    final Context context;
    final ArrayList<Song> songs;
    final String listName;
    final boolean online;

    public ListPlayCallback(Context context, ArrayList<Song> songs, String listName, boolean online) {
        this.context = context;
        this.songs = songs;
        this.listName = listName;
        this.online = online;
    }

    @Override
    public void onItemClick(int position, String type) { onItemClick(position); }

    @Override
    public void onItemClick(int position) {
        AppState.isOnlinePlay = online;
        // Computed before currentListName is overwritten, so it is true only when the tap comes
        // from a list other than the one already playing.
        AppState.isNewQueue = !AppState.currentListName.equals(listName);
        AppState.playQueue.clear();
        AppState.playQueue.addAll(songs);
        AppState.currentListName = listName;
        AppState.playPos = position;
        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        context.startService(intent);
    }

    @Override
    public void onListEmpty() {
    }
}
