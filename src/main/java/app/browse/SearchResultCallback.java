/*
 * Shows search progress and then hands results to the search fragment. On success the song, artist
 * and album results are appended and each count label is set, for example "(3)" for three albums,
 * and then adapters are set up. On failure a server error and the empty view are shown.
 */
package app.browse;

import android.view.View;

import com.briridor.music.R;

import app.listener.SearchLoadListener;
import app.model.Album;
import app.model.Artist;
import app.data.model.Song;

import java.util.ArrayList;

class SearchResultCallback implements SearchLoadListener {
    final SearchFragment owner;
    SearchResultCallback(SearchFragment owner) { this.owner = owner; }

    @Override
    public void showSearchLoading() {
        // Only songs are cleared here. The submit listener clears artists and albums before the
        // search starts.
        owner.songs.clear();
        owner.emptyFrame.setVisibility(View.GONE);
        owner.resultsLayout.setVisibility(View.GONE);
        owner.progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void onSearchLoaded(String result, ArrayList<Song> songs,
                               ArrayList<Artist> artists, ArrayList<Album> albums) {
        if (owner.getActivity() != null) {
            if (result.equals("1")) {
                // The no-data text is set up front for the empty view in case every list stays
                // empty.
                owner.errorMessage = owner.getString(R.string.err_no_data_found);
                owner.songs.addAll(songs);
                owner.artists.addAll(artists);
                owner.albums.addAll(albums);

                owner.albumsCountLabel.setText("(" + owner.albums.size() + ")");
                owner.artistsCountLabel.setText("(" + owner.artists.size() + ")");
                owner.songsCountLabel.setText("(" + owner.songs.size() + ")");
                owner.setupAdapters();
            } else {
                owner.errorMessage = owner.getString(R.string.err_server);
                owner.updateEmptyView();
            }
        }
        // The spinner is hidden even when the fragment is no longer attached.
        owner.progressBar.setVisibility(View.GONE);
    }

}
