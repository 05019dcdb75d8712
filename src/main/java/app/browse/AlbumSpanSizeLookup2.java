/*
 * Makes a footer row fill every column of the artist albums grid, while each album cell takes one
 * column. With a span count of 2, a footer gets 2 and an album gets 1.
 */
package app.browse;

import android.support.v7.widget.GridLayoutManager;

class AlbumSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    final ArtistAlbumsFragment fragment;

    AlbumSpanSizeLookup2(ArtistAlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return this.fragment.albumAdapter.isFooter(position) ? this.fragment.layoutManager.getSpanCount() : 1;
    }
}
