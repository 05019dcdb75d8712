/*
 * Opens the albums screen for the artist tapped in ArtistFragment. It passes the selected Artist
 * to a new ArtistAlbumsFragment, stacks that fragment over the current one and updates the action
 * bar title.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import app.callback.ItemClickCallback;

import com.briridor.music.MainActivity;
import com.briridor.music.R;

class AlbumItemOpenListener implements ItemClickCallback {
    final ArtistFragment fragment;

    AlbumItemOpenListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String name) {
        Fragment nextFrag = new ArtistAlbumsFragment();
        Bundle args = new Bundle();
        // The artist object itself goes into the arguments, so Artist must be Serializable;
        // position indexes the fragment's artists list directly.
        args.putSerializable("item", fragment.artists.get(position));
        nextFrag.setArguments(args);
        FragmentTransaction transaction = fragment.requireFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // hide the fragment currently on top before adding the albums screen
        transaction.hide(fragment.requireFragmentManager().getFragments().get(fragment.requireFragmentManager().getBackStackEntryCount()));
        // The new fragment is added, not swapped in, so the hidden one stays in the manager and is
        // shown again when this back-stack entry is popped.
        transaction.add(R.id.fragment, nextFrag, fragment.getString(R.string.albums));
        transaction.addToBackStack(fragment.getString(R.string.albums));
        transaction.commit();
        ((MainActivity) fragment.getActivity()).getSupportActionBar().setTitle(fragment.getString(R.string.albums));
    }
}
