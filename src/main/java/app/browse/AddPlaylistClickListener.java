/*
 * Opens the fragment's add-playlist dialog when the bound view is tapped.
 */
package app.browse;

import android.view.View;

class AddPlaylistClickListener implements View.OnClickListener {
    final PlaylistsFragment fragment;

    AddPlaylistClickListener(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showAddPlaylistDialog();
    }
}
