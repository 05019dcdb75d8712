/*
 * Receives each page of playlist songs: a non-empty page is appended and shown and advances the
 * page counter, an empty page ends paging, and a bad status shows a server error. Every reply
 * hides the progress bar and clears the loading flag so the next page can be requested.
 */
package com.briridor.music;

import android.view.View;
import app.music.callback.SongsLoadListener;
import app.data.model.Song;
import com.briridor.utils.AppState;
import com.briridor.utils.GlobalBus;
import app.data.model.Playlist;

import java.util.ArrayList;

/**
 * Handles paged loading of the playlist songs
 */
class SongsLoadCallback implements SongsLoadListener {

    private final SongByServerPlaylistActivity activity;

    SongsLoadCallback(SongByServerPlaylistActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSongsLoaded(String status, ArrayList<Song> response) {
        if (status.equals("1")) {
            if (response.size() != 0) {
                activity.songList.addAll(response);

                // While loading more for the playlist now playing, the shared queue is rebuilt
                // from the whole list and an update event posted so listeners see the longer
                // queue.
                if (activity.isLoadMore && AppState.currentListName.equals(activity.addedFrom)) {
                    // if check is for playlist and current playlist is playing
                    // then update service queue list
                    AppState.playQueue.clear();
                    AppState.playQueue.addAll(activity.songList);
                    try {
                        // Post an update event
                        GlobalBus.getBus().post(new Playlist("", "", null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.page++;
                activity.showSongs();
            } else {
                activity.errorMessage = activity.getString(R.string.err_no_songs_found);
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

    @Override
    public void onEmpty() {
        if (activity.isLoadMore) {
            // Drops the last list item when loading more; after removal the size equals its former
            // index.
            activity.songList.remove(activity.songList.size() - 1);
            activity.adapter.notifyItemRemoved(activity.songList.size());
        }
        // With no songs, the empty frame and list are hidden and the progress bar shown.
        if (activity.songList.size() == 0) {
            activity.songList.clear();
            activity.frameEmpty.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
