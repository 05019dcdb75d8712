/*
 * Receives paged album results for the albums fragment. Each non-empty page is appended to the
 * list, the page counter advances and the adapter is rebuilt. An empty page sets noResults and
 * shows a "no albums" message, and a failure shows a server error. Once the fragment is attached,
 * each result hides the spinner and clears the loading-more flag.
 */
package app.browse;

import android.view.View;

import com.briridor.music.R;

import app.music.callback.AlbumsLoadListener;
import app.model.Album;

import java.util.ArrayList;

class AlbumsLoadCallback implements AlbumsLoadListener{
    final AlbumsFragment2 owner;
    AlbumsLoadCallback(AlbumsFragment2 owner) { this.owner = owner; }

    @Override
    public void onEmpty() {
        // The spinner replaces the list only while nothing has loaded yet.
        if (owner.albums.size() == 0) {
            owner.albums.clear();
            owner.emptyFrame.setVisibility(View.GONE);
            owner.albumsRecycler.setVisibility(View.GONE);
            owner.progressBar.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onAlbumsLoaded(String result, ArrayList<Album> albums) {
        if (owner.getActivity() != null) {
            if (result.equals("1")) {
                if (albums.size() != 0) {
                    // currentPage grows only on a non-empty page. An empty page instead sets
                    // noResults, which blocks further scroll loads.
                    owner.currentPage++;
                    owner.albums.addAll(albums);
                    owner.setupAdapter();
                } else {
                    owner.errorMessage = owner.getString(R.string.err_no_albums_found);
                    owner.noResults = true;
                    owner.updateEmptyView();
                }
            } else {
                owner.errorMessage = owner.getString(R.string.err_server);
                owner.updateEmptyView();
            }
            owner.progressBar.setVisibility(View.GONE);
            owner.isLoadingMore = false;
        }
    }

}
