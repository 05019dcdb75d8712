/*
 * Forwards taps on an artist in the ArtistSearchFragment list to its ApiClient's handleClick, with
 * the position and an empty string.
 */
package app.browse;

import android.view.View;

import com.briridor.utils.RecyclerClickHelper;

class ArtistsItemClickListener implements RecyclerClickHelper.OnItemClickListener {
    final ArtistSearchFragment fragment;

    ArtistsItemClickListener(ArtistSearchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View view, int position) {
        this.fragment.api.handleClick(position,"");
    }
}
