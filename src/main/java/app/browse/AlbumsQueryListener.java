/*
 * Starts a fresh album search in AlbumsFragment3 when a query is submitted, and ignores typing in
 * between.
 */
package app.browse;

import android.support.v7.widget.SearchView;
import android.widget.Toast;

import com.briridor.music.R;
import com.briridor.utils.AppState;

class AlbumsQueryListener  implements SearchView.OnQueryTextListener {
    final AlbumsFragment3 fragment;

    AlbumsQueryListener(AlbumsFragment3 fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (fragment.api.isNetworkAvailable()){

            fragment.page = 1;
            // Spaces become %20 before the query is stored for URL building, so "red hot" is kept
            // as "red%20hot".
            AppState.searchQuery = query.replace(" ","%20");
            // Reset so that the first page of the new search rebuilds the adapter in refreshList.
            fragment.searchMode = false;

            fragment.albums.clear();
            // The adapter is null until a first page has loaded, so it is notified only if it
            // exists.
            if (fragment.albumAdapter!=null){
                fragment.albumAdapter.notifyDataSetChanged();
            }

            fragment.loadAlbums();
        }else{
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
        // Returning true marks the submit as handled, including the offline case where only a
        // toast is shown.
        return true;
    }
}
