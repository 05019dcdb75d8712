/*
 * Receives LoginTask's progress and result for LoginActivity, reading the activity's fields
 * directly to build and store the user session.
 */
package com.briridor.music;

import android.content.Intent;
import android.widget.Toast;

import com.briridor.utils.AppState;

import shared.core.interfaces.LoginListener;
import app.common.items.UserSession;

class LoginResultHandler implements LoginListener {

    final LoginActivity activity;

    LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress() {
        activity.progressDialog.show();
    }

    @Override
    public void handleLoginResult(String status, String message, String detail, String userId, String userName) {
        // Dismissing before branching closes the dialog on success, mismatch and server error
        // alike.
        activity.progressDialog.dismiss();
        if (status.equals("1")){
            if (message.equals("1")){
                //create current user
                AppState.userSession = new UserSession
                        (userId, userName, activity.emailInput.getText().toString(), "");
                //save session
                activity.sessionStore.saveSession(AppState.userSession,
                        activity.rememberMeBox.isChecked(), activity.passwordInput.getText().toString());
                //save status and user logged in
                activity.sessionStore.setLoggedIn(true);
                AppState.isLogged = true;
                Toast.makeText(activity, activity.getString(R.string.login_success),
                        Toast.LENGTH_SHORT).show();

                //Start Activity
                if (!activity.loginSource.equals("app"))
                {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }

                activity.finish();
            }else {
                Toast.makeText(activity, activity.getString(R.string.email_pass_nomatch),
                        Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(activity, activity.getString(R.string.err_server),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
