package app.browse;

import android.view.View;

import com.briridor.music.R;

class SearchArtistClickListener implements View.OnClickListener {
    final SearchFragment owner;
    SearchArtistClickListener(SearchFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        ArtistSearchFragment artistsFragment = new ArtistSearchFragment();
        android.support.v4.app.FragmentTransaction transaction = owner.p().a();
        transaction.a(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.c(owner.p().c().get(owner.p().b()));
        transaction.a(R.id.fragment, artistsFragment, owner.a(R.string.search_artist));
        transaction.a(owner.a(R.string.search_artist));
        transaction.a();
    }
}
