/*
 * Crossfades collapsed and expanded player views as the panel slides, recording in isExpand
 * whether it last opened fully, and moves the pager to AppState.playPos when the panel settles
 * expanded.
 */
package com.briridor.music;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.briridor.utils.AppState;

class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    final BaseActivity activity;

    SlidingPanelListener(BaseActivity baseActivity) { activity = baseActivity; }

    @Override
    public void onPanelSlide(View view, float v) {
        // v is the slide offset: 0 means collapsed, strictly between 0 and 1 is mid-slide, and
        // anything else takes the maximized branch.
        if (v == 0.0) {
            // Minimized
            activity.isExpand = false;
            activity.collapsedView.setVisibility(View.VISIBLE);
            activity.expandedLayout.setVisibility(View.INVISIBLE);
        } else if (v > 0 && v < 1.0) {
            // In progress mode
            activity.collapsedView.setVisibility(View.VISIBLE);
            activity.expandedLayout.setVisibility(View.VISIBLE);
            if (activity.isExpand) {
                activity.collapsedView.setAlpha(0.0f + (1.0f - v));
                activity.expandedLayout.setAlpha(0.0f + v);
            } else {
                // The two alphas sum to one, e.g. v = 0.25 gives collapsed 0.75 and expanded 0.25.
                activity.collapsedView.setAlpha(1.0f - v);
                activity.expandedLayout.setAlpha(v);
            }
        } else {
            // Maximized
            activity.isExpand = true;
            activity.collapsedView.setVisibility(View.INVISIBLE);
            activity.expandedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            // If setCurrentItem throws, the adapter is refreshed and the move retried once; a
            // second failure propagates out of the listener.
            try {
                activity.viewPager.setCurrentItem(AppState.playPos);
            } catch (Exception e){
                activity.pagerAdapter.notifyDataSetChanged();
                activity.viewPager.setCurrentItem(AppState.playPos);
            }
        }
    }
}
