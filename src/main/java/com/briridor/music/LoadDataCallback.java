/*
 * Runs after MainActivity's startup request. Unless both status and result are "1", it loads the
 * about info stored locally; then it sets up the drawer menu and the player.
 */
package com.briridor.music;

import app.common.interfaces.ApiResponseCallback;

class LoadDataCallback implements ApiResponseCallback {

    private final MainActivity activity;

    LoadDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress() { }

    @Override
    public void onResponse(String status, String result, String msg) {
        if (!status.equals("1") || !result.equals("1")) {
            activity.storageHelper.loadAbout();
        }
        activity.setupNavigation();
        activity.setupPlayer();
    }
}
