/*
 * Handler for the retry button: calls loadAlbums on the given fragment again, with whatever page
 * it currently holds.
 */
package app.browse;

import android.view.View;

class AlbumsRetryListener implements View.OnClickListener {
    final AlbumsFragment2 fragment;

    AlbumsRetryListener(AlbumsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadAlbums();
    }
}
