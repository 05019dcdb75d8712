/*
 * Wraps the profile request with the activity's progress dialog and acts on the reply: shows the
 * profile, logs out an unknown user, or toasts a server error.
 */
package com.briridor.music;

import android.widget.Toast;
import app.common.interfaces.ApiResponseCallback;

/**
 * Handles the profile request response
 */
class ProfileUpdateCallback implements ApiResponseCallback {

    private final ProfileActivity activity;

    ProfileUpdateCallback(ProfileActivity activity) {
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
                activity.showProfile();
            } else {
                // A good status with a result other than "1" shows the empty state with the
                // invalid-user text and logs out.
                activity.setEmpty(false, activity.getString(R.string.invalid_user));
                activity.methods.logout(activity);
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.err_server), Toast.LENGTH_SHORT).show();
        }
    }

}
