/*
 * Dismisses the BaseActivity's dialog on click; dialog must be non-null then, or onClick throws.
 */
package com.briridor.music;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final BaseActivity activity;

    DismissDialogClickListener(BaseActivity baseActivity) { activity = baseActivity; }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
