/*
 * Shows the progress dialog while the profile update runs, then acts on the reply: success saves
 * the new data, sets the shared profile-updated flag and closes the screen; an email conflict
 * marks the email field; a bad status shows a server error.
 */
package com.briridor.music;

import android.widget.Toast;
import app.common.interfaces.ApiResponseCallback;
import com.briridor.utils.AppState;

/**
 * Handles the profile update response
 */
class ProfileEditCallback implements ApiResponseCallback {

    private final ProfileEditActivity activity;

    ProfileEditCallback(ProfileEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void showProgress() {
        activity.progressDialog.show();
    }

    @Override
    public void onResponse(String status, String result, String msg) {
        activity.progressDialog.dismiss();
        String message = "";
        if (status.equals("1")) {
            if (result.equals("1")) {
                activity.updateUserData();
                AppState.isProfileUpdated = true;
                // The toast below still shows after finish.
                activity.finish();
                message = activity.getString(R.string.update_prof_succ);
            } else if (msg.contains("Email address already used")) {
                activity.editTextEmail.setError(activity.getString(R.string.email_already_regis));
                activity.editTextEmail.requestFocus();
                message = activity.getString(R.string.email_already_regis);
            } else {
                message = msg;
            }
        } else {
            message = activity.getString(R.string.err_server);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
