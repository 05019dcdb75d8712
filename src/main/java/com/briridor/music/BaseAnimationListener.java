/*
 * Animation callback that collapses the activity's ad layout once an animation finishes; start and
 * repeat events are ignored.
 */
package com.briridor.music;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the ad layout when the animation ends
 */
class BaseAnimationListener implements Animation.AnimationListener {

    private final BaseActivity activity;

    BaseAnimationListener(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the layout stops taking space after the animation ends.
        activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }

}
