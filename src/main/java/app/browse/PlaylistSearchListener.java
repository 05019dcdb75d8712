/*
 * Filters the playlist adapter as the query text changes.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class PlaylistSearchListener implements SearchView.OnQueryTextListener {
    final PlaylistsFragment fragment;

    PlaylistSearchListener(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Filters only when an adapter exists and the search view is expanded.
        if (!(fragment.adapter == null || fragment.searchView.isIconified())) {
            fragment.adapter.getFilter().filter(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
