/*
 * Dismisses the activity's rating dialog when its view is clicked, the same action as the close
 * listener.
 */
package com.briridor.music;

import android.view.View;

/**
 * Dismiss dialog
 */
class DialogDismissClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    DialogDismissClickListener(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.dialogRate.dismiss();
    }

}
