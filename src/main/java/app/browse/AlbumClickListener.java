/*
 * Forwards a grid tap to the owner's ApiClient with an empty label instead of acting on it here.
 */
package app.browse;

import android.view.View;

import com.briridor.utils.RecyclerClickHelper;

class AlbumClickListener implements RecyclerClickHelper.OnItemClickListener {
    final AlbumsFragment owner;
    AlbumClickListener(AlbumsFragment owner) { this.owner = owner; }

    @Override
    public void onItemClick(View v, int position) { owner.apiClient.handleClick(position, ""); }
}
