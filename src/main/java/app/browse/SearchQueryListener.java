/*
 * Handles a search submitted from the home screen's menu. It stores the query in AppState with
 * spaces replaced by %20. It then hides the home fragment and adds a new SearchFragment to the
 * same container, recorded on the back stack so Back returns to home.
 */
package app.browse;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.briridor.music.R;
import com.briridor.utils.AppState;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final HomeFragment homeFragment;

    SearchQueryListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Stored before the fragment is built, because SearchFragment reads it when it loads. For
        // example, "old hits" becomes "old%20hits".
        AppState.searchQuery = query.replace(" ", "%20");
        SearchFragment searchFragment = new SearchFragment();
        FragmentManager fragmentManager = homeFragment.requireFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Hiding rather than replacing keeps the home fragment and its loaded data alive. The
        // lookup depends on home having been added under the home string tag.
        transaction.hide(fragmentManager.findFragmentByTag(homeFragment.getString(R.string.home)));
        transaction.add(R.id.fragment, searchFragment, homeFragment.getString(R.string.search));
        transaction.addToBackStack(homeFragment.getString(R.string.search));
        transaction.commit();
        // True marks the submit as handled.
        return true;
    }
}
