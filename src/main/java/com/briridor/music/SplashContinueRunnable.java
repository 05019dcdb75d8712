/*
 * Runnable that moves from the splash screen to the main screen when it runs.
 */
package com.briridor.music;

/**
 * Splash screen continue delay
 */
class SplashContinueRunnable implements Runnable {

    private final SplashActivity activity;

    SplashContinueRunnable(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.openMainActivity();
    }

}
