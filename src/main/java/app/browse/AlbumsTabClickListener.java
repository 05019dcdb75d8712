package app.browse;

import android.view.View;

import com.briridor.music.MainActivity;
import com.briridor.music.R;

class AlbumsTabClickListener implements View.OnClickListener {
    final HomeFragment owner;

    AlbumsTabClickListener(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        AlbumsFragment2 albumsFragment = new AlbumsFragment2();
        android.support.v4.app.FragmentTransaction transaction = owner.p().a();
        transaction.a(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.c(owner.p().c().get(owner.p().b()));
        transaction.a(R.id.fragment, albumsFragment, owner.a(R.string.albums));
        transaction.a(owner.a(R.string.albums));
        transaction.a();
        ((MainActivity) owner.d()).j().a(owner.a(R.string.albums));
    }
}
