package app.browse;

import android.view.View;

import com.briridor.music.R;

class SearchAlbumsClickListener implements View.OnClickListener {
    final SearchFragment owner;
    SearchAlbumsClickListener(SearchFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        AlbumsFragment3 searchFragment = new AlbumsFragment3();
        android.support.v4.app.FragmentTransaction transaction = owner.p().a();
        transaction.a(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.c(owner.p().c().get(owner.p().b()));
        transaction.a(R.id.fragment, searchFragment, owner.a(R.string.search_albums));
        transaction.a(owner.a(R.string.search_albums));
        transaction.a();
    }
}
