/*
 * Fades the title, cover and info views as the app bar collapses, setting each alpha to one minus
 * the scrolled fraction.
 */
package com.briridor.music;

import android.support.design.widget.AppBarLayout;

/**
 * Alpha value calculation and animation on toolbar item
 * on collapsing status of toolbar layout
 */
class ToolbarAlphaListener implements AppBarLayout.OnOffsetChangedListener {

    private final SongByServerPlaylistActivity activity;

    ToolbarAlphaListener(SongByServerPlaylistActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from zero when expanded down to minus the scroll range; with a range
        // of 200 and offset -50, alpha is 1 - 0.25 = 0.75.
        activity.textViewTitle.setAlpha(1.0f - Math.abs((float) verticalOffset / (float) appBarLayout.getTotalScrollRange()));
        activity.headerCoverView.setAlpha(1.0f - Math.abs((float) verticalOffset / (float) appBarLayout.getTotalScrollRange()));
        activity.headerInfoView.setAlpha(1.0f - Math.abs((float) verticalOffset / (float) appBarLayout.getTotalScrollRange()));
    }

}
