/*
 * Filters the playlist's song adapter as the search text changes; submit returns false so
 * SearchView keeps its default handling.
 */
package com.briridor.music;

import android.support.v7.widget.SearchView;

class SongSearchQueryListener implements SearchView.OnQueryTextListener {

    final SongByMyPlaylistActivity activity;

    SongSearchQueryListener(SongByMyPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Skips filtering before the adapter exists or while the search view is collapsed.
        if (activity.adapter != null && !activity.searchView.isIconified()) {
            activity.adapter.getSearchFilter().filter(newText);
            activity.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
