/*
 * Handles the reset button on the forgot-password screen. An email that is empty or only
 * whitespace gets an error on the field. Any other value, with no further format check, calls
 * sendResetRequest.
 */
package com.briridor.music;

import android.view.View;

class SendResetClickListener implements View.OnClickListener {

    final ForgotPasswordActivity activity;

    SendResetClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.emailInput.getText().toString().trim().isEmpty()) {
            activity.emailInput.setError(activity.getString(R.string.cannot_empty));
        } else {
            activity.sendResetRequest();
        }
    }
}
