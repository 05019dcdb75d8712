/*
 * Starts the app: onCreate builds the session store and API client, then checkApi sends a
 * check_license request through ApiAuthTask with a SplashAuthCallback. showErrorDialog offers
 * retry or exit, and openMainActivity uses the isContinuing flag to split its work between a first
 * and a later call.
 */
package com.briridor.music;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.briridor.utils.ApiClient;
import com.briridor.utils.SessionStore;

import shared.core.asynctask.ApiAuthTask;
import shared.core.asynctask.LoginTask;

public class SplashActivity extends AppCompatActivity {

    SessionStore sharedPref;
    ApiClient methods;
    boolean isContinuing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPref = new SessionStore(this);
        methods = new ApiClient(this);
        checkApi();
    }

    void checkApi() {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The request carries the device's ANDROID_ID as device_id and this app's package name as
        // id.
        new ApiAuthTask(new SplashAuthCallback(this), methods.request("check_license", 0, deviceId, getPackageName(),
                "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
    }

    void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeDialog);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so the dialog closes only through retry or exit.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.retry), new SplashRetryClickListener(this));
        builder.setNegativeButton(getString(R.string.exit), new SplashExitClickListener(this));
        builder.show();
    }

    /** First call logs a remembered user in again (or waits a moment); the next one opens the main screen. */
    void openMainActivity() {
        if (!isContinuing) {
            isContinuing = true;
            if (sharedPref.isRemembered()) {
                // The saved email and password fill the email and password parameters; every other
                // field is empty and left out of the URL.
                new LoginTask(new LoginCallback(this), methods.request("user_login", 0, "", "", "", "", "", "", "", "",
                        "", sharedPref.getSavedEmail(), sharedPref.getSavedPassword(), "", "", "", "", null)).execute();
            } else {
                new Handler().postDelayed(new SplashContinueRunnable(this), 1000);
            }
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
