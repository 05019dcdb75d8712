/*
 * Applies SongsSearchTask results to LatestSongsFragment and, when this list is the one in play,
 * also refreshes the shared play queue. onEmpty shows the spinner while nothing is listed.
 * onSongsLoaded either appends a page, updates the queue, advances page and refreshes, or records
 * why nothing is shown.
 */
package app.browse;

import android.view.View;

import app.music.callback.SongsLoadListener;
import app.data.model.Playlist;
import app.data.model.Song;

import com.briridor.music.R;
import com.briridor.utils.AppState;
import com.briridor.utils.GlobalBus;

import java.util.ArrayList;

class SongsLoadCallback implements SongsLoadListener {
    final LatestSongsFragment fragment;

    SongsLoadCallback(LatestSongsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onEmpty() {
        // Only an empty list swaps the view for the spinner, so later pages load while the songs
        // stay visible.
        if (fragment.songs.size()==0) {
            fragment.songs.clear();
            fragment.emptyView.setVisibility(View.GONE);
            fragment.songList.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSongsLoaded(String result, ArrayList<Song> items) {
        // Does nothing once detached, as getString and the views need an activity.
        if (fragment.getActivity() != null) {
            if (result.equals("1")) {
                if (items.size() != 0) {

                    // Songs are appended before the queue copy, so the queue receives every page
                    // loaded so far.
                    fragment.songs.addAll(items);
                    // The queue is replaced only when searchMode is true and the current list name
                    // equals this fragment's category "lat".
                    if (fragment.searchMode && AppState.currentListName.equals(fragment.category)){
                        AppState.playQueue.clear();
                        AppState.playQueue.addAll(fragment.songs);

                        try {
                            // A Playlist event built from empty arguments is posted after the
                            // queue changes. A failure while posting is printed and does not stop
                            // the refresh below.
                            GlobalBus.getBus().post(new Playlist("", "", null));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // page advances only after a non-empty page, so the next load asks for the
                    // following one.
                    fragment.page++;
                    fragment.refreshList();
                } else {
                    fragment.errorMessage = fragment.getString(R.string.err_no_songs_found);
                    // noResults stops the scroll listener from requesting further pages.
                    fragment.noResults = true;
                    fragment.showEmptyState();
                }
            }else{
                fragment.errorMessage = fragment.getString(R.string.err_server);
                fragment.showEmptyState();
            }
            fragment.progressBar.setVisibility(View.GONE);
            fragment.loading = false;
        }
    }
}
