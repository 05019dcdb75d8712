/*
 * Filters the album adapter live as the query text changes.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class AlbumSearchListener implements SearchView.OnQueryTextListener {
    final AlbumsFragment owner;
    AlbumSearchListener(AlbumsFragment owner) { this.owner = owner; }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters only once an adapter exists and the search view is expanded.
        if (owner.adapter != null && !owner.searchView.isIconified()) {
            owner.adapter.getFilter().filter(newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) { return false; }
}
