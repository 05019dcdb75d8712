/*
 * Runnable that hides the activity's ad view when run, so the hiding can be posted for later.
 */
package com.briridor.music;

/**
 * Hides the ad view
 */
class BaseHideRunnable implements Runnable {

    private final BaseActivity activity;

    BaseHideRunnable(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.toggleAdView(false);
    }

}
