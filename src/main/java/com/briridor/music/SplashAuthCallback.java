/*
 * Decides what the splash screen does after the API authorization check: on a good status with a
 * matching package name it marks first open done, loads settings and moves on; otherwise it shows
 * an error dialog.
 */
package com.briridor.music;

import app.common.interfaces.ApiAuthCallback;
import com.briridor.utils.AppState;

/**
 * Checks the API authorization result on splash
 */
class SplashAuthCallback implements ApiAuthCallback {

    private final SplashActivity activity;

    SplashAuthCallback(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadStart() {}

    @Override
    public void onAuthResult(String status, String response) {
        String title = "";
        String message = "";
        if (status.equals("1")) { // Good response
            // Compares the package name held in AppState with the running app's own.
            if (AppState.packageName.equals(activity.getPackageName())) { // Package name matching
                activity.sharedPref.setFirstOpen(false);
                activity.methods.loadSettings();
                activity.openMainActivity();   // Go to next
                return;
            } else {
                title = activity.getString(R.string.error_unauth_access);
                message = activity.getString(R.string.error_unauth_api);
            }
        } else {
            // A non-empty response on failure becomes the dialog message; an empty one falls back
            // to generic server error texts.
            if (!response.equals("")) {
                activity.showErrorDialog(
                        activity.getString(R.string.error_unauth_access),
                        response);
                return;
            } else {
                title = activity.getString(R.string.server_error);
                message = activity.getString(R.string.err_server);
            }
        }
        activity.showErrorDialog(
                title,
                message);
    }

}
