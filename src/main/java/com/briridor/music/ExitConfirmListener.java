/*
 * Positive button of MainActivity's exit dialog: it finishes the activity, closing that screen.
 */
package com.briridor.music;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
