/*
 * Records on the shared activity flag whether the latest ad request succeeded, so other code can
 * check it before showing the ad view.
 */
package com.briridor.music;

import com.google.android.gms.ads.AdListener;

/**
 * Tracks whether the ad has loaded
 */
class BaseAdListener extends AdListener {

    private final BaseActivity activity;

    BaseAdListener(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.isAdLoaded = false;
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        activity.isAdLoaded = true;
        super.onAdLoaded();
    }

}
