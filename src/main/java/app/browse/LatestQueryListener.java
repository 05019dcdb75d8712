/*
 * Filters the latest-songs list as the user types in the search view.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class LatestQueryListener implements SearchView.OnQueryTextListener{
    final LatestSongsFragment fragment;

    LatestQueryListener(LatestSongsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering runs only once an adapter exists and while the search view is expanded.
        if (fragment.songAdapter!=null && !fragment.searchView.isIconified()) {
            fragment.songAdapter.getSearchFilter().filter(newText);
            fragment.songAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the search view's default.
        return false;
    }
}
