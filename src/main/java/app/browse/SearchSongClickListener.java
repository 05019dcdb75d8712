package app.browse;

import android.content.Intent;

import app.callback.ItemActionListener;

import com.briridor.music.PlayerService;
import com.briridor.utils.AppState;

class SearchSongClickListener implements ItemActionListener {
    final SearchResultsFragment fragment;

    SearchSongClickListener(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        AppState.isOnlinePlay = true;
        AppState.playQueue.clear();
        AppState.playQueue.addAll(fragment.results);
        AppState.currentListName = "search";
        AppState.isNewQueue = true;
        AppState.playPos = position;
        Intent intent = new Intent(fragment.d(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        fragment.d().startService(intent);
    }

    @Override
    public void onListEmpty() {
    }
}
