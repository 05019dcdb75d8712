/*
 * Button handler for the empty panel in MyPlaylistFragment; instead of reloading, it opens the
 * add-playlist dialog.
 */
package app.browse;

import android.view.View;

class PlaylistsRetryListener implements View.OnClickListener {
    final MyPlaylistFragment fragment;

    PlaylistsRetryListener(MyPlaylistFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        this.fragment.showAddPlaylistDialog();
    }
}
