/*
 * Dialog button handler with an empty click body, so pressing this button runs no adapter code.
 */
package app.adapter;

import android.content.DialogInterface;

 class CancelDialogListener implements DialogInterface.OnClickListener {
    final DownloadAdapter adapter;
    CancelDialogListener(DownloadAdapter adapter) { this.adapter = adapter; }
    @Override public void onClick(DialogInterface dialog, int id) {}
}
