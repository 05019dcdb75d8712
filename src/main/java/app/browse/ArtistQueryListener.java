/*
 * Handles a search submitted in ArtistSearchFragment. When the network is up it restarts paging,
 * stores the encoded query where loadArtists reads it, clears the old artists and loads again;
 * when it is down it shows a toast.
 */
package app.browse;

import android.support.v7.widget.SearchView;
import android.widget.Toast;

import com.briridor.music.R;
import com.briridor.utils.AppState;

class ArtistQueryListener implements SearchView.OnQueryTextListener {
    final ArtistSearchFragment fragment;

    ArtistQueryListener(ArtistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (fragment.api.isNetworkAvailable()) {
            fragment.page = 1;
            // With resetPending false, showArtists builds a new adapter for the first page of the
            // new query instead of only notifying the old one.
            fragment.resetPending = false;
            // spaces are encoded for the request URL
            AppState.searchQuery = query.replace(" ", "%20");
            // Cleared before loading so that results from the new query are not appended to the
            // old ones.
            fragment.artists.clear();
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.loadArtists();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
        // true consumes the submit; onQueryTextChange returns false, so typing alone does not
        // search.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }
}
