/*
 * Opens the artist search fragment on top of the search screen. It is added with the tag and
 * back-stack name of the search-artist label while the current screen is hidden, so pressing back
 * removes it and restores the earlier view. Unlike the home tab listeners, this listener leaves
 * the action bar title as it is.
 */
package app.browse;

import android.view.View;

import com.briridor.music.R;

class SearchArtistClickListener implements View.OnClickListener {
    final SearchFragment owner;
    SearchArtistClickListener(SearchFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        ArtistSearchFragment artistsFragment = new ArtistSearchFragment();
        android.support.v4.app.FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
        transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // With an empty back stack this hides index 0, the base fragment.
        transaction.hide(owner.requireFragmentManager().getFragments().get(owner.requireFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, artistsFragment, owner.getString(R.string.search_artist));
        transaction.addToBackStack(owner.getString(R.string.search_artist));
        transaction.commit();
    }
}
