/*
 * Drives the registration request: it shows the progress dialog, then on success moves to the
 * login screen and closes the form, on known email errors flags the email field, and on a bad
 * status toasts a server error.
 */
package com.briridor.music;

import android.content.Intent;
import android.widget.Toast;
import app.common.interfaces.ApiResponseCallback;

/**
 * Handles the registration response
 */
class RegisterCallback implements ApiResponseCallback {

    private final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void showProgress() {
        activity.progressDialog.show();
    }

    @Override
    public void onResponse(String status, String result, String msg) {
        activity.progressDialog.dismiss();

        if (status.equals("1")) {
            if (result.equals("1")) {
                Toast.makeText(activity, activity.getString(R.string.register_success), Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                // If a login screen is already in the task, CLEAR_TOP brings it forward and drops
                // the screens above it instead of stacking a new one.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                loginIntent.putExtra("from", "");
                activity.startActivity(loginIntent);
                activity.finish();
            } else if (msg.contains("already")) {
                activity.editTextEmail.setError(activity.getResources().getString(R.string.email_already_regis));
                activity.editTextEmail.requestFocus();
            } else if (msg.contains("Invalid email format")) {
                activity.editTextEmail.setError(activity.getResources().getString(R.string.error_invalid_email));
                activity.editTextEmail.requestFocus();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.err_server), Toast.LENGTH_SHORT).show();
        }
    }

}
