package app.browse;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeLookupImpl extends GridLayoutManager.SpanSizeLookup {
    final AlbumsFragment2 owner;
    SpanSizeLookupImpl(AlbumsFragment2 owner) { this.owner = owner; }

    // footer rows take the full width of the grid
    @Override
    public int getSpanSize(int position) {
        // Other items take one span each, so a grid with 3 spans shows three albums per row.
        return owner.albumsAdapter.isFooter(position) ? owner.gridLayoutManager.getSpanCount() : 1;
    }

}
