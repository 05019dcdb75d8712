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
        android.support.v4.app.FragmentTransaction transaction = owner.p().a();
        transaction.a(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.c(owner.p().c().get(owner.p().b()));
        transaction.a(R.id.fragment, allSongsFragment, owner.a(R.string.all_songs));
        transaction.a(owner.a(R.string.all_songs));
        transaction.a();
        ((MainActivity) owner.d()).j().a(owner.a(R.string.all_songs));
    }
}
