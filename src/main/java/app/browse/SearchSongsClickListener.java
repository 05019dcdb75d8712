package app.browse;

import android.view.View;

import com.briridor.music.R;

class SearchSongsClickListener implements View.OnClickListener {
    final SearchFragment owner;
    SearchSongsClickListener(SearchFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        SearchResultsFragment searchFragment = new SearchResultsFragment();
        android.support.v4.app.FragmentTransaction transaction = owner.p().a();
        transaction.a(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.c(owner.p().c().get(owner.p().b()));
        transaction.a(R.id.fragment, searchFragment, owner.a(R.string.search_songs));
        transaction.a(owner.a(R.string.search_songs));
        transaction.a();
    }
}
