/*
 * Applies each all-songs result to its AllSongsFragment. It appends songs, advances paging, keeps
 * the play queue in step when this list is playing, and picks the empty-state message.
 */
package app.browse;

import android.view.View;

import app.data.model.Playlist;
import app.data.model.Song;
import app.music.callback.SongsLoadListener;

import com.briridor.music.R;
import com.briridor.utils.AppState;
import com.briridor.utils.GlobalBus;

import java.util.ArrayList;

class AllSongsLoadCallback implements SongsLoadListener {
    final AllSongsFragment fragment;

    AllSongsLoadCallback(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        // The spinner appears only before anything has loaded.
        if (fragment.songs.size() == 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSongsLoaded(String result, ArrayList<Song> items) {
        if (fragment.getActivity() == null) {
            return;
        }
        // On a load-more the last entry is dropped first. With 21 entries, index 20 is removed,
        // size becomes 20 and notifyItemRemoved(20) matches it. At least one entry must exist
        // here.
        if (fragment.isLoadMore) {
            fragment.songs.remove(fragment.songs.size() - 1);
            fragment.adapter.notifyItemRemoved(fragment.songs.size());
        }
        if (result.equals("1")) {
            if (items.size() != 0) {
                fragment.songs.addAll(items);
                // While this list is the one playing, the queue is rebuilt from every loaded song
                // and a Playlist event is posted on GlobalBus.
                if (fragment.isLoadMore && AppState.currentListName.equals(fragment.listName)) {
                    AppState.playQueue.clear();
                    AppState.playQueue.addAll(fragment.songs);
                    GlobalBus.getBus().post(new Playlist("", "", null));
                }
                fragment.page++;
                fragment.showSongs();
            } else {
                fragment.errorMessage = fragment.getString(R.string.err_no_songs_found);
                // An empty successful page stops further loads.
                fragment.isOver = true;
                fragment.showEmptyState();
            }
        } else {
            fragment.errorMessage = fragment.getString(R.string.err_server);
            fragment.showEmptyState();
        }
        fragment.progressBar.setVisibility(View.GONE);
        // Cleared on every attached outcome so the next load can proceed.
        fragment.isLoading = false;
    }
}
