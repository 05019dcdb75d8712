/*
 * Forwards taps on a grid item in ArtistAlbumsFragment to its ApiClient's handleClick, with the
 * tapped position and an empty string.
 */
package app.browse;

import android.view.View;

import com.briridor.utils.RecyclerClickHelper;

class ArtistAlbumClickListener implements RecyclerClickHelper.OnItemClickListener {
    final ArtistAlbumsFragment fragment;

    ArtistAlbumClickListener(ArtistAlbumsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View view, int position) {
        this.fragment.api.handleClick(position,"");
    }
}
