/*
 * Passes a tapped row in OfflineFragment's list to the fragment's itemClickCallback by position,
 * with an empty name.
 */
package app.browse;

import android.view.View;

import com.briridor.utils.RecyclerClickHelper;

class AlbumItemClickListener22 implements RecyclerClickHelper.OnItemClickListener {
    final OfflineFragment fragment;

    AlbumItemClickListener22(OfflineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The tapped view is ignored; only the adapter position is passed on.
        fragment.itemClickCallback.onItemClick(position, "");
    }
}
