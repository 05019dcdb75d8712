package app.browse;

import android.view.View;

import com.briridor.music.R;

/**
 * Opens the song search results screen over the current one. Back returns to the hidden screen.
 */
class SearchSongsClickListener implements View.OnClickListener {
    final SearchFragment owner;
    SearchSongsClickListener(SearchFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        SearchResultsFragment searchFragment = new SearchResultsFragment();
        android.support.v4.app.FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
        transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The index equals the back stack count only while each entry added exactly one fragment
        // above the root at index 0.
        transaction.hide(owner.requireFragmentManager().getFragments().get(owner.requireFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, searchFragment, owner.getString(R.string.search_songs));
        transaction.addToBackStack(owner.getString(R.string.search_songs));
        transaction.commit();
    }
}
