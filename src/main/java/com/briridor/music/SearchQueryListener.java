/*
 * Filters the SongByCatActivity adapter live as search text changes, only while the search view is
 * expanded and an adapter exists; returning false on submit leaves submission to SearchView's
 * default handling.
 */
package com.briridor.music;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final SongByCatActivity activity;

    SearchQueryListener(SongByCatActivity songByCatActivity) { activity = songByCatActivity; }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if(activity.adapter != null && !activity.searchView.isIconified()) {
            activity.adapter.getSearchFilter().filter(s);
            activity.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
