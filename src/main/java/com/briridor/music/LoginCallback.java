/*
 * Turns the automatic login result on the splash screen into a stored session and a toast, then
 * continues to the main screen.
 */
package com.briridor.music;

import android.widget.Toast;
import shared.core.interfaces.LoginListener;
import app.common.items.UserSession;
import com.briridor.utils.AppState;

/**
 * Handles the automatic login response on splash
 */
class LoginCallback implements LoginListener {

    private final SplashActivity activity;

    LoginCallback(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void showProgress() { }

    @Override
    public void handleLoginResult(String status, String lr, String reason, String key, String name) {
        String msg;
        // A session and the logged flag are set only when status and lr both equal "1"; the email
        // comes from saved preferences.
        if (status.equals("1")) {
            if (lr.equals("1")) {
                AppState.userSession = new UserSession(key, name, activity.sharedPref.getSavedEmail(), "");
                AppState.isLogged = true;
                msg = activity.getString(R.string.login_success);
            } else {
                msg = activity.getString(R.string.login_not_success);
            }
        } else {
            msg = activity.getString(R.string.err_server);
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        // Runs on every path, so a failed login still opens the main screen.
        activity.openMainActivity();
    }

}
