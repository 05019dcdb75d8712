/*
 * Animation listener that hides the BaseActivity's collapsedView once the animation ends; start
 * and repeat events are ignored.
 */
package com.briridor.music;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {

    final BaseActivity activity;

    HideOnAnimationEndListener(BaseActivity baseActivity) { activity = baseActivity; }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the view also stops taking layout space after the
        // animation.
        activity.collapsedView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
