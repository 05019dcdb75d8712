/*
 * Lets the adapter's footer row span the whole grid row. Every other cell takes one column, so
 * with 3 columns the footer gets 3 and an album gets 1.
 */
package app.browse;

import android.support.v7.widget.GridLayoutManager;

class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AlbumsFragment owner;
    AlbumSpanSizeLookup(AlbumsFragment owner) { this.owner = owner; }

    @Override
    public int getSpanSize(int position) {
        return owner.adapter.isFooter(position) ? owner.layoutManager.getSpanCount() : 1;
    }
}
