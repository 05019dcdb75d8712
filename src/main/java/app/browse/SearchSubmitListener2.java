/*
 * With a network connection, a submitted query has its spaces encoded into shared state, empties
 * the song, artist and album results, refreshes any existing adapters and starts a new search.
 * Without a connection a short toast appears instead. Returning true in both cases marks the
 * submit as handled.
 */
package app.browse;

import android.support.v7.widget.SearchView;
import android.widget.Toast;

import com.briridor.music.R;
import com.briridor.utils.AppState;

class SearchSubmitListener2 implements SearchView.OnQueryTextListener {
    final SearchFragment owner;
    SearchSubmitListener2(SearchFragment owner) { this.owner = owner; }

    @Override
    public boolean onQueryTextChange(String newText) { return false; }
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (owner.apiClient.isNetworkAvailable()) {
            // For example, "jazz piano" is stored as "jazz%20piano".
            AppState.searchQuery = query.replace(" ", "%20");
            owner.songs.clear();
            owner.artists.clear();
            owner.albums.clear();
            // Each adapter is notified only if it exists, so the emptied lists show at once while
            // the new search loads.
            if (owner.songsAdapter != null) owner.songsAdapter.notifyDataSetChanged();
            if (owner.albumsAdapter != null) owner.albumsAdapter.notifyDataSetChanged();
            if (owner.artistsAdapter != null) owner.artistsAdapter.notifyDataSetChanged();
            owner.loadSearchResults();
        } else Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        return true;
    }
}
