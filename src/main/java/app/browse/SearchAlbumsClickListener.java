/*
 * Opens the album search fragment over the search screen. The fragment is added under the
 * search-albums tag with the current screen hidden instead of replaced, and the step is pushed
 * onto the back stack under that same name, so pressing back pops it and shows the search screen
 * again. The action bar title is left unchanged.
 */
package app.browse;

import android.view.View;

import com.briridor.music.R;

class SearchAlbumsClickListener implements View.OnClickListener {
    final SearchFragment owner;
    SearchAlbumsClickListener(SearchFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        AlbumsFragment3 searchFragment = new AlbumsFragment3();
        android.support.v4.app.FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
        transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The hidden fragment is the one at the list index equal to the back-stack count, for
        // example index 1 after one push.
        transaction.hide(owner.requireFragmentManager().getFragments().get(owner.requireFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, searchFragment, owner.getString(R.string.search_albums));
        transaction.addToBackStack(owner.getString(R.string.search_albums));
        transaction.commit();
    }
}
