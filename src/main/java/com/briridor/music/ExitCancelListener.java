/*
 * Negative button of MainActivity's exit dialog: it only dismisses the dialog, so the activity
 * keeps running.
 */
package com.briridor.music;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    ExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
