/*
 * Handles a search submitted from ArtistFragment by opening an ArtistSearchFragment above it on
 * the back stack. The query is stored before the new fragment is created, because that fragment
 * reads it when its view is built.
 */
package app.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.briridor.music.R;
import com.briridor.utils.AppState;

class ArtistSearchSubmitListener implements SearchView.OnQueryTextListener {
    final ArtistFragment fragment;

    ArtistSearchSubmitListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // This must come before the transaction: ArtistSearchFragment.onCreateView calls
        // loadArtists, which reads AppState.searchQuery.
        AppState.searchQuery = query.replace(" ", "%20");
        Fragment nextFrag = new ArtistSearchFragment();
        FragmentTransaction transaction = fragment.requireFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Picks the fragment whose list index equals the back-stack count; with no entries yet,
        // that is the first fragment in the list.
        transaction.hide(fragment.requireFragmentManager().getFragments().get(fragment.requireFragmentManager().getBackStackEntryCount()));
        // The tag and back-stack name are both the search_artist string, so back navigation pops
        // this screen.
        transaction.add(R.id.fragment, nextFrag, fragment.getString(R.string.search_artist));
        transaction.addToBackStack(fragment.getString(R.string.search_artist));
        transaction.commit();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }
}
