/*
 * Plays a tapped search result. The owner's song results replace the shared queue on every tap,
 * named by the search tag, and the player service starts at the tapped position. An empty list
 * triggers no action.
 */
package app.browse;

import android.content.Intent;

import app.callback.ItemActionListener;
import com.briridor.music.PlayerService;
import com.briridor.utils.AppState;

class PlaySongCallback implements ItemActionListener {
    final SearchFragment owner;
    PlaySongCallback(SearchFragment owner) { this.owner = owner; }

    @Override
    public void onListEmpty() {

    }

    @Override
    public void onItemClick(int pos) {
        AppState.isOnlinePlay = true;
        AppState.playQueue.clear();
        // Unlike on the home screen, the queue is rebuilt even when the same search list is
        // already playing.
        AppState.playQueue.addAll(owner.songs);
        AppState.currentListName = owner.searchTag;
        AppState.isNewQueue = true;
        AppState.playPos = pos;
        //invoke service
        Intent serviceIntent = new Intent(owner.getActivity(), PlayerService.class);
        serviceIntent.setAction("action.ACTION_PLAY");
        owner.getActivity().startService(serviceIntent);
    }

}
