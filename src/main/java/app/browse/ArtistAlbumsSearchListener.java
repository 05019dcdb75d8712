/*
 * Turns a search submitted on the artist albums screen into a new AlbumsFragment3 laid over the
 * current one.
 */
package app.browse;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.briridor.music.R;
import com.briridor.utils.AppState;

class ArtistAlbumsSearchListener  implements SearchView.OnQueryTextListener {

    final ArtistAlbumsFragment fragment;

    ArtistAlbumsSearchListener(ArtistAlbumsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean onQueryTextChange(String query) {
      return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Spaces are stored as %20 before AlbumsFragment3 reads the query, so "red hot" becomes
        // "red%20hot".
        AppState.searchQuery = query.replace(" ","%20");

        AlbumsFragment3 searchFragment = new AlbumsFragment3();

        FragmentTransaction transaction = fragment.requireFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Hides the fragment whose index in the manager's list equals the back-stack entry count;
        // with one entry on the stack that is index 1.
        transaction.hide(fragment.requireFragmentManager().getFragments().get(fragment.requireFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, searchFragment, fragment.getString(R.string.search_albums));
        // Adding to the back stack lets Back remove the search screen and show the hidden one
        // again.
        transaction.addToBackStack(fragment.getString(R.string.search_albums));
        transaction.commit();

        return true;
    }
}
