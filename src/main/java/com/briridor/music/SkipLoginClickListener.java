/*
 * Skip button handler that opens MainActivity without logging in and closes the login screen.
 */
package com.briridor.music;

import android.view.View;

class SkipLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SkipLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMainActivity();
    }
}
