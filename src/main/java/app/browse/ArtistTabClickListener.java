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
        android.support.v4.app.FragmentTransaction transaction = owner.p().a();
        transaction.a(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.c(owner.p().c().get(owner.p().b()));
        transaction.a(R.id.fragment, artistsFragment, owner.a(R.string.artist));
        transaction.a(owner.a(R.string.artist));
        transaction.a();
        ((MainActivity) owner.d()).j().a(owner.a(R.string.artist));
    }
}
