/*
 * Switches the offline tabs. The songs button shows the list and hides the frame. The albums or
 * playlists button does the reverse and replaces the frame's fragment with OfflineFragment or
 * PlaylistsFragment, tagged with the button's text.
 */
package com.briridor.music;

import android.view.View;
import android.widget.Button;

import app.browse.OfflineFragment;
import app.browse.PlaylistsFragment;

class OfflineTabClickListener implements View.OnClickListener {

    final OfflineMusicActivity activity;

    OfflineTabClickListener(OfflineMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean songs = view.getId() == R.id.button_off_songs;
        activity.songList.setVisibility(songs ? View.VISIBLE : View.GONE);
        activity.pageFrame.setVisibility(songs ? View.GONE : View.VISIBLE);
        if (!songs) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_offline,
                    view.getId() == R.id.button_off_albums ? new OfflineFragment() : new PlaylistsFragment(),
                    ((Button) view).getText().toString()).commit();
        }
    }
}
