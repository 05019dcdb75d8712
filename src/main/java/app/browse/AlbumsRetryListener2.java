/*
 * Retry-button handler for the error panel in AlbumsFragment3; it reruns loadAlbums with the
 * current page and query.
 */
package app.browse;

import android.view.View;

class AlbumsRetryListener2 implements View.OnClickListener {
    final AlbumsFragment3 fragment;

    AlbumsRetryListener2(AlbumsFragment3 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.loadAlbums();
    }
}
