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
        AppState.searchQuery = query.replace(" ", "%20");
        SearchFragment searchFragment = new SearchFragment();
        FragmentManager fragmentManager = homeFragment.p();
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a(4097);
        transaction.c(fragmentManager.a(homeFragment.a(R.string.home)));
        transaction.a(R.id.fragment, searchFragment, homeFragment.a(R.string.search));
        transaction.a(homeFragment.a(R.string.search));
        transaction.a();
        return true;
    }
}
