/*
 * Filters the current song list as the search text changes; submit returns false so the search
 * view keeps its default submit handling.
 */
package com.briridor.music;

import android.support.v7.widget.SearchView;

/**
 * Search song in current songlist
 */
class SongSearchListener implements SearchView.OnQueryTextListener {

    private final SongByServerPlaylistActivity activity;

    SongSearchListener(SongByServerPlaylistActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Skipped while the adapter is missing or the search view is collapsed.
        if (activity.adapter != null && !activity.searchView.isIconified()) {
            activity.adapter.getSearchFilter().filter(newText);
            activity.adapter.notifyDataSetChanged();
        }
        return true;
    }

}
