/*
 * Retry button handler for AlbumsFragment's error views: each click calls loadAlbums again for the
 * current page.
 */
package app.browse;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final AlbumsFragment fragment;

    RetryClickListener(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadAlbums();
    }
}
