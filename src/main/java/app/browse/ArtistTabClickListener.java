/*
 * Opens the artist list fragment from home, hiding the current screen instead of replacing it, and
 * pushes the step onto the back stack under the artist label. The action bar title then changes to
 * the artist label, which requires the host to be MainActivity.
 */
package app.browse;

import android.view.View;

import com.briridor.music.MainActivity;
import com.briridor.music.R;

class ArtistTabClickListener implements View.OnClickListener {
    final HomeFragment owner;
    ArtistTabClickListener(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        ArtistFragment artistsFragment = new ArtistFragment();
        android.support.v4.app.FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
        transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // With two back-stack entries this hides the fragment at index 2 of the manager's list.
        transaction.hide(owner.requireFragmentManager().getFragments().get(owner.requireFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, artistsFragment, owner.getString(R.string.artist));
        transaction.addToBackStack(owner.getString(R.string.artist));
        transaction.commit();
        ((MainActivity) owner.getActivity()).getSupportActionBar().setTitle(owner.getString(R.string.artist));
    }
}
