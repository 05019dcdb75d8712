/*
 * Dialog button handler that runs the splash authorization check again through checkApi; the
 * button index is ignored.
 */
package com.briridor.music;

import android.content.DialogInterface;

/**
 * Retry bootup
 */
class SplashRetryClickListener implements DialogInterface.OnClickListener {

    private final SplashActivity activity;

    SplashRetryClickListener(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkApi();
    }

}
