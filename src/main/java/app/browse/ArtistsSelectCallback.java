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
        args.putSerializable("item",this.fragment.artists.get(position));
        searchFragment.m(args);

        FragmentTransaction transaction = fragment.p().a();
        transaction.a(4097);
        transaction.c((Fragment) fragment.p().c().get(fragment.p().b()));
        transaction.a(R.id.fragment, searchFragment,fragment.a(R.string.albums));
        transaction.a(fragment.a(R.string.albums));
        transaction.a();

        MainActivity mActivity = (MainActivity) fragment.d();
        mActivity.j().a(fragment.a(R.string.albums));
    }
}
