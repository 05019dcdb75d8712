package app.browse;

import android.view.View;

class ArtistsRetryListener implements View.OnClickListener {
    final ArtistFragment fragment;

    ArtistsRetryListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Retries the same page, since page is not advanced here.
        fragment.loadArtists();
    }
}
