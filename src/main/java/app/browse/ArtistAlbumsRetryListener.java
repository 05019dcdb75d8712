/*
 * Retry-button handler for the error panel in ArtistAlbumsFragment; it calls loadAlbums again for
 * the same artist and page.
 */
package app.browse;

import android.view.View;

class ArtistAlbumsRetryListener implements View.OnClickListener {
    final ArtistAlbumsFragment fragment;

    ArtistAlbumsRetryListener(ArtistAlbumsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadAlbums();
    }
}
