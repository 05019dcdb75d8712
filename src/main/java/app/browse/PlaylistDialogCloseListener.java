/*
 * Closes the add-playlist dialog without saving anything.
 */
package app.browse;

import android.app.Dialog;
import android.view.View;

class PlaylistDialogCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final MyPlaylistFragment fragment;

    PlaylistDialogCloseListener(MyPlaylistFragment fragment, Dialog build) {
        this.fragment = fragment;
        dialog = build;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed; the fragment reference is not used here.
        dialog.dismiss();
    }
}
