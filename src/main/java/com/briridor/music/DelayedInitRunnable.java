/*
 * Runnable whose run calls delayedInit on the BaseActivity given at construction.
 */
package com.briridor.music;

class DelayedInitRunnable implements Runnable {

    final BaseActivity activity;

    DelayedInitRunnable(BaseActivity baseActivity) { activity = baseActivity; }

    @Override
    public void run() {
        activity.delayedInit();
    }
}
