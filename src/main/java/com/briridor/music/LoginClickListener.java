/*
 * Login button handler that delegates to LoginActivity.attemptLogin, which validates the fields
 * before any network request.
 */
package com.briridor.music;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    ////Login Button Click event
    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
