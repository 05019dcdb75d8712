package app.browse;

import android.view.View;

class AllArtistsClickListener implements View.OnClickListener {
    final ArtistFragment fragment;

    AllArtistsClickListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.api.select(0, "all");
    }
}
