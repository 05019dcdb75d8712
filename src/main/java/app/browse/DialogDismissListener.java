/*
 * Click handler that dismisses the dialog it was built with; PlaylistsFragment attaches it to the
 * close icon of its add-playlist dialog.
 */
package app.browse;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final PlaylistsFragment fragment;
    final Dialog dialog;

    DialogDismissListener(PlaylistsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
