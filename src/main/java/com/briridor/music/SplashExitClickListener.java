/*
 * Dialog button handler that finishes the splash activity, closing the start screen; the button
 * index is ignored.
 */
package com.briridor.music;

import android.content.DialogInterface;

/**
 * Exit from App
 */
class SplashExitClickListener implements DialogInterface.OnClickListener {

    private final SplashActivity activity;

    SplashExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
