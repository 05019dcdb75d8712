/*
 * Handles the overflow popup menu: show info on the current song, open the report screen, or add
 * the current song to a playlist, where the current song is the shared play queue item at the
 * shared play position.
 */
package com.briridor.music;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import com.briridor.utils.AppState;

import app.adapter.DownloadAdapter;

/**
 * Overflow menu item click listeners
 */
class BaseMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private final BaseActivity activity;

    BaseMenuItemClickListener(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.popup_base_desc:
                if (AppState.playQueue.size() > 0) activity.showSongInfo();
                break;

            case R.id.popup_base_report:
                Intent reportIntent = new Intent(activity, ReportActivity.class);
                activity.startActivity(reportIntent);
                break;

            case R.id.popup_base_add_playlist:
                // The size check guards the get; with an empty queue it would throw.
                if (AppState.playQueue.size() > 0) DownloadAdapter.addToPlaylist(activity, activity.storageHelper,
                        AppState.playQueue.get(AppState.playPos), true);
                break;

            default:
                break;
        }
        // Returns true for every item, unknown ids included, marking the click handled.
        return true;
    }

}
