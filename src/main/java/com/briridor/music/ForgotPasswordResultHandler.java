/*
 * Receives the forgot-password task's progress and result for ForgotPasswordActivity, showing its
 * progress dialog before the request and dismissing it first on any result.
 */
package com.briridor.music;

import android.widget.Toast;

import shared.core.interfaces.ForgotPasswordListener;

class ForgotPasswordResultHandler implements ForgotPasswordListener {

    final ForgotPasswordActivity activity;

    ForgotPasswordResultHandler(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress() {
        activity.progressDialog.show();
    }

    @Override
    public void handleForgotResult(String status, String message, String email) {
        activity.progressDialog.dismiss();
        // Status "1" with message "1" shows the new-password text, status "1" with any other
        // message shows the email-not-found text, and any other status shows the server error.
        if (status.equals("1")){
            if (message.equals("1")){
                Toast.makeText(activity, activity.getString(R.string.email_newpass),
                        Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(activity, activity.getString(R.string.email_notfound),
                        Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(activity, activity.getString(R.string.err_server),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
