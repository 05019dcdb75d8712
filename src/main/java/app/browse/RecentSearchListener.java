/*
 * Filters the recent-songs adapter as the query text changes, but only while an adapter exists and
 * the search view is expanded.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class RecentSearchListener implements SearchView.OnQueryTextListener {
    final RecentFragment fragment;

    RecentSearchListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if(this.fragment.adapter != null && !this.fragment.searchView.isIconified()) {
            this.fragment.adapter.getSearchFilter().filter(query);
            this.fragment.adapter.notifyDataSetChanged();
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }
}
