/*
 * Opens the albums browsing fragment from the home screen and sets the action bar title to match.
 * The fragment is added rather than replaced, with the current screen hidden, and it is recorded
 * on the back stack under the albums label so that back reveals home again.
 */
package app.browse;

import android.view.View;

import com.briridor.music.MainActivity;
import com.briridor.music.R;

class AlbumsTabClickListener implements View.OnClickListener {
    final HomeFragment owner;

    AlbumsTabClickListener(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        AlbumsFragment2 albumsFragment = new AlbumsFragment2();
        android.support.v4.app.FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
        transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Hides the fragment whose list index equals the back-stack entry count. For example, with
        // no entries that is index 0, the base screen.
        transaction.hide(owner.requireFragmentManager().getFragments().get(owner.requireFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, albumsFragment, owner.getString(R.string.albums));
        transaction.addToBackStack(owner.getString(R.string.albums));
        transaction.commit();
        ((MainActivity) owner.getActivity()).getSupportActionBar().setTitle(owner.getString(R.string.albums));
    }
}
