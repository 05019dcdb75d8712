/*
 * Handles search submits from AllSongsFragment. It stores the query in AppState with spaces turned
 * into %20, then stacks a SearchResultsFragment over the current fragment and adds a back-stack
 * entry so back returns to it. Text changes are accepted and ignored.
 */
package app.browse;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.briridor.music.R;
import com.briridor.utils.AppState;

class SearchSubmitListener implements SearchView.OnQueryTextListener {
    final AllSongsFragment fragment;

    SearchSubmitListener(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only spaces are encoded; for example "hip hop" becomes "hip%20hop", and other characters
        // pass through unchanged.
        AppState.searchQuery = query.replace(" ", "%20");
        SearchResultsFragment searchFragment = new SearchResultsFragment();
        FragmentTransaction transaction = this.fragment.requireFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The fragment to hide is taken at the index equal to the back-stack count; with no
        // entries that is index 0.
        transaction.hide(this.fragment.requireFragmentManager().getFragments().get(this.fragment.requireFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, searchFragment, this.fragment.getString(R.string.search));
        transaction.addToBackStack(this.fragment.getString(R.string.search));
        transaction.commit();
        // Returns false after the transaction is committed, leaving further submit handling to the
        // SearchView.
        return false;
    }
}
