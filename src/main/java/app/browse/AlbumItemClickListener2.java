/*
 * Forwards a tap on a row of the album grid to the fragment's api handler, passing the position
 * and an empty type string.
 */
package app.browse;

import android.view.View;

import com.briridor.utils.RecyclerClickHelper;

class AlbumItemClickListener2 implements RecyclerClickHelper.OnItemClickListener {
    final AlbumsFragment3 fragment;

    AlbumItemClickListener2(AlbumsFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        this.fragment.api.handleClick(position, "");
    }
}
