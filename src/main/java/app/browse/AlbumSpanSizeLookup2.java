package app.browse;

import android.support.v7.widget.GridLayoutManager;

class AlbumSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    final ArtistFragment fragment;

    AlbumSpanSizeLookup2(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return this.fragment.albumAdapter.g(position) ? this.fragment.layoutManager.L() : 1;
    }
}
