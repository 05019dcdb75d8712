/*
 * Handles a submitted album search by storing the query in shared app state and then stacking a
 * new album search fragment over the current screen, so that pressing back returns to it. Text
 * changes alone are left to the default handling.
 */
package app.browse;

import android.support.v7.widget.SearchView;

import com.briridor.music.R;
import com.briridor.utils.AppState;

class AlbumSearchSubmitListener implements SearchView.OnQueryTextListener {
    final AlbumsFragment2 owner;
    AlbumSearchSubmitListener(AlbumsFragment2 owner) { this.owner = owner; }

    @Override
    public boolean onQueryTextChange(String newText) { return false; }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only spaces are encoded, as %20; for example "old rock" becomes "old%20rock".
        AppState.searchQuery = query.replace(" ", "%20");
        AlbumsFragment3 searchFragment = new AlbumsFragment3();
        android.support.v4.app.FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
        transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.hide(owner.requireFragmentManager().getFragments().get(owner.requireFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, searchFragment, owner.getString(R.string.search_albums));
        transaction.addToBackStack(owner.getString(R.string.search_albums));
        transaction.commit();
        return true;
    }

}
