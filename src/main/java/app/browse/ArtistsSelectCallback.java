/*
 * Opens the chosen artist's album list when an artist is picked in ArtistSearchFragment.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import app.callback.ItemClickCallback;

import com.briridor.music.MainActivity;
import com.briridor.music.R;

class ArtistsSelectCallback implements ItemClickCallback {
    final ArtistSearchFragment fragment;

    ArtistsSelectCallback(ArtistSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String name) {
        Fragment searchFragment = new ArtistAlbumsFragment();

        Bundle args = new Bundle();
        // The artist is passed under "item", the key ArtistAlbumsFragment reads in onCreateView.
        args.putSerializable("item",this.fragment.artists.get(position));
        searchFragment.setArguments(args);

        FragmentTransaction transaction = fragment.requireFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Hides the fragment whose index equals the back-stack entry count (index 0 with an empty
        // back stack), then adds the album screen into the same container.
        transaction.hide(fragment.requireFragmentManager().getFragments().get(fragment.requireFragmentManager().getBackStackEntryCount()));
        transaction.add(R.id.fragment, searchFragment,fragment.getString(R.string.albums));
        // Back removes the album screen and brings the hidden list back.
        transaction.addToBackStack(fragment.getString(R.string.albums));
        transaction.commit();

        // The title is set here because ArtistAlbumsFragment sets none itself.
        MainActivity mActivity = (MainActivity) fragment.getActivity();
        mActivity.getSupportActionBar().setTitle(fragment.getString(R.string.albums));
    }
}
