/*
 * Receives one page of category songs. On a "1" result with songs, they are appended, the page
 * counter advances and the list is shown. An empty page marks the end of the list, and any other
 * result shows a server error. Every outcome hides the spinner and clears isLoading so the next
 * load can start.
 */
package com.briridor.music;

import android.view.View;

import app.data.model.Playlist;
import app.data.model.Song;
import app.music.callback.SongsLoadListener;

import com.briridor.utils.AppState;
import com.briridor.utils.GlobalBus;

import java.util.ArrayList;

class CatSongsLoadCallback implements SongsLoadListener {
    final SongByCatActivity activity;

    CatSongsLoadCallback(SongByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        // Only before the first page is in does this hide both views and show the spinner; later
        // pages leave the list in place.
        if (activity.songList.size() == 0) {
            activity.frameEmpty.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSongsLoaded(String result, ArrayList<Song> items) {
        if (result.equals("1")) {
            if (items.size() != 0) {
                activity.songList.addAll(items);
                // If this category is the list now playing and the load came from scrolling, the
                // queue is swapped for the longer list. A Playlist is then posted so the player
                // pager rebuilds.
                if (activity.isScroll && AppState.currentListName.equals(activity.addedFrom)) {
                    AppState.playQueue.clear();
                    AppState.playQueue.addAll(activity.songList);
                    GlobalBus.getBus().post(new Playlist("", "", null));
                }
                activity.page++;
                activity.showSongs();
            } else {
                activity.errorMessage = activity.getString(R.string.err_no_songs_found);
                // isOver marks that no further pages exist.
                activity.isOver = true;
                activity.showEmptyState();
            }
        } else {
            activity.errorMessage = activity.getString(R.string.err_server);
            activity.showEmptyState();
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.isLoading = false;
    }
}
