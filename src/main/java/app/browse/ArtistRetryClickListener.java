/*
 * Retries the artist search from the error layout's button by calling loadArtists again.
 */
package app.browse;

import android.view.View;

class ArtistRetryClickListener implements View.OnClickListener {
    final ArtistSearchFragment fragment;

    ArtistRetryClickListener(ArtistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadArtists();
    }
}
