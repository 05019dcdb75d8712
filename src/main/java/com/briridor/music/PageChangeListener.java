/*
 * Pager listener that, on page selection, shows the selected queue song's info and sets that
 * page's play icon; scroll callbacks are empty.
 */
package com.briridor.music;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.briridor.utils.AppState;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final BaseActivity activity;

    PageChangeListener(BaseActivity baseActivity) { activity = baseActivity; }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index maps directly to an AppState.playQueue index, so pages and queue entries
        // must line up one to one.
        activity.updateSongInfo(AppState.playQueue.get(i));

        View v = activity.viewPager.findViewWithTag("myview" + i);
        if (v != null) {
            ImageView imageViewList = (ImageView) v.findViewById(R.id.iv_vp_play);
            // The icon is hidden only when the selected page is the song at playPos, e.g. playPos
            // 2 and page 2; any other page shows it.
            if (AppState.playPos == i) {
                imageViewList.setVisibility(View.GONE);
            } else {
                imageViewList.setVisibility(View.VISIBLE);
            }
        }
    }
}
