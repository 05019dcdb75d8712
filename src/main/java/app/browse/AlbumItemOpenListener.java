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
        args.putSerializable("item", fragment.artists.get(position));
        nextFrag.m(args);
        FragmentTransaction transaction = fragment.p().a();
        transaction.a(4097);
        // hide the fragment currently on top before adding the albums screen
        transaction.c(fragment.p().c().get(fragment.p().b()));
        transaction.a(R.id.fragment, nextFrag, fragment.a(R.string.albums));
        transaction.a(fragment.a(R.string.albums));
        transaction.a();
        ((MainActivity) fragment.d()).j().a(fragment.a(R.string.albums));
    }
}
