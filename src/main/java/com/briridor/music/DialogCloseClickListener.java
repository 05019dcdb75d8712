/*
 * Click handler that dismisses the activity's rating dialog; the dialog must exist before the
 * click.
 */
package com.briridor.music;

import android.view.View;

/**
 * Close the dialog
 */
class DialogCloseClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    DialogCloseClickListener(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.dialogRate.dismiss();
    }

}
