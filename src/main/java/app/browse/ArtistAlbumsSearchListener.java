package app.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;

import com.briridor.music.R;
import com.briridor.utils.AppState;

class ArtistAlbumsSearchListener  implements SearchView.OnQueryTextListener {

    final ArtistAlbumsFragment fragment;

    ArtistAlbumsSearchListener(ArtistAlbumsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean onQueryTextChange(String query) {
      return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        AppState.searchQuery = query.replace(" ","%20");

        AlbumsFragment3 searchFragment = new AlbumsFragment3();

        FragmentTransaction transaction = fragment.p().a();
        transaction.a(4097);
        transaction.c((Fragment) fragment.p().c().get(fragment.p().b()));
        transaction.a(R.id.fragment, searchFragment, fragment.a(R.string.search_albums));
        transaction.a(fragment.a(R.string.search_albums));
        transaction.a();

        return true;
    }
}
