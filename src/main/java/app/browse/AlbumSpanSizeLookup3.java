/*
 * Makes full-span items in ArtistFragment's grid take every column and all other items one column.
 */
package app.browse;

import android.support.v7.widget.GridLayoutManager;

class AlbumSpanSizeLookup3 extends GridLayoutManager.SpanSizeLookup {
    final ArtistFragment fragment;

    AlbumSpanSizeLookup3(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // With a span count of 3, a full-span item takes 3 columns and a normal tile takes 1.
        return fragment.adapter.isFullSpan(position) ? fragment.gridLayoutManager.getSpanCount() : 1;
    }
}
