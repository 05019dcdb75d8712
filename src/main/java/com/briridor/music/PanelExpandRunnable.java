package com.briridor.music;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Shows the ad view when it has loaded and the panel is collapsed
 */
class PanelExpandRunnable implements Runnable {

    private final BaseActivity activity;

    PanelExpandRunnable(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // The ad is shown only when it exists, has loaded and the panel is collapsed, so not while
        // expanded or dragging.
        if (activity.adView != null && activity.isAdLoaded && activity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.toggleAdView(true);
        }
    }

}
