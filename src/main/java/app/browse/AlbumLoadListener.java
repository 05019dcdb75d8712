/*
 * Updates an AlbumsFragment as album pages arrive, keeping its page counter, end flag and empty
 * state in step.
 */
package app.browse;

import android.view.View;

import com.briridor.music.R;

import app.model.Album3;
import app.music.callback.PlaylistsLoadListener;

import java.util.ArrayList;

class AlbumLoadListener implements PlaylistsLoadListener {
    final AlbumsFragment owner;
    AlbumLoadListener(AlbumsFragment owner) { this.owner = owner; }

    @Override
    public void onEmpty() {
        // The spinner replaces the list only on the first load, so later pages keep the loaded
        // albums on screen.
        if (owner.albums.size() == 0) {
            owner.emptyLayout.setVisibility(View.GONE);
            owner.recyclerView.setVisibility(View.GONE);
            owner.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlaylistsLoaded(String result, ArrayList<Album3> items) {
        // Skips everything once the fragment is detached, since getString and view access need an
        // activity.
        if (owner.getActivity() != null) {
            if (result.equals("1")) {
                if (items.size() != 0) {
                    owner.page++;
                    owner.albums.addAll(items);
                    owner.showAlbums();
                } else {
                    owner.errorMessage = owner.getString(R.string.err_no_playlist_found);
                    owner.isOver = true;
                    if (owner.isLoadMore) owner.adapter.hideFooter();
                    owner.updateEmptyView();
                }
            } else {
                owner.errorMessage = owner.getString(R.string.err_server);
                owner.updateEmptyView();
            }
            // Runs on every attached outcome, so the spinner never outlives a response.
            owner.progressBar.setVisibility(View.GONE);
        }
    }
}
