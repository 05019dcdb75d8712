/*
 * Filters MyPlaylistFragment's playlists as the search text changes, but only while the search
 * view is expanded and the adapter exists.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class PlaylistSearchListener2 implements SearchView.OnQueryTextListener {
    final MyPlaylistFragment fragment;

    PlaylistSearchListener2(MyPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Skipped before the adapter is built and when the search view is collapsed.
        if (!(fragment.adapter == null || fragment.searchView.isIconified())) {
            fragment.adapter.getFilter().filter(query);
            fragment.adapter.notifyDataSetChanged();
        }
        // true marks each text change as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // false leaves the submit to the SearchView's default handling; filtering already happened
        // while typing.
        return false;
    }
}
