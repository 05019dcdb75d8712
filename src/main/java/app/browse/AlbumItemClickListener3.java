/*
 * Passes a tapped row in ArtistFragment's list to the fragment's itemClickCallback by position,
 * with an empty name.
 */
package app.browse;

import android.view.View;

import com.briridor.utils.RecyclerClickHelper;

class AlbumItemClickListener3 implements RecyclerClickHelper.OnItemClickListener {
    final ArtistFragment fragment;

    AlbumItemClickListener3(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The view is not used; the callback finds the item from the position alone.
        fragment.itemClickCallback.onItemClick(position, "");
    }
}
