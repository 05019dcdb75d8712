/*
 * Opens the all-songs fragment over the home screen and titles the action bar to match. The
 * fragment is added under the all-songs tag with the current screen hidden, and the step goes onto
 * the back stack so that back reveals the hidden screen. The host activity must be MainActivity
 * for the title cast.
 */
package app.browse;

import android.view.View;

import com.briridor.music.MainActivity;
import com.briridor.music.R;

class AllSongsClickListener implements View.OnClickListener {
    final HomeFragment owner;
    AllSongsClickListener(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        AllSongsFragment allSongsFragment = new AllSongsFragment();
        android.support.v4.app.FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
        transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The index equals the back-stack count, for example 0 (the base screen) when nothing is
        // stacked yet.
        transaction.hide(owner.requireFragmentManager().getFragments().get(owner.requireFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, allSongsFragment, owner.getString(R.string.all_songs));
        transaction.addToBackStack(owner.getString(R.string.all_songs));
        transaction.commit();
        ((MainActivity) owner.getActivity()).getSupportActionBar().setTitle(owner.getString(R.string.all_songs));
    }
}
