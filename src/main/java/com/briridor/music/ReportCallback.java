/*
 * Shows the progress dialog during a report submission and handles its reply: success closes the
 * screen and toasts the server message, a bad status toasts a server error.
 */
package com.briridor.music;

import android.widget.Toast;
import app.common.interfaces.ApiResponseCallback;

/**
 * Handles the report submission response
 */
class ReportCallback implements ApiResponseCallback {

    private final ReportActivity activity;

    ReportCallback(ReportActivity activity) {
        this.activity = activity;
    }


    @Override
    public void showProgress() {
        activity.progressDialog.show();
    }

    @Override
    public void onResponse(String status, String response, String msg) {
        activity.progressDialog.dismiss();
        Toast toast = null;
        if (status.equals("1")) {
            if (response.equals("1")) {
                activity.finish();
                toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
            } else {
                // Returns early, since no toast was made and toast would still be null at show.
                return;
            }
        } else {
            toast = Toast.makeText(activity, activity.getString(R.string.err_server), Toast.LENGTH_SHORT);
        }
        toast.show();
    }

}
