/*
 * Toggles the favourite state of the song at playPos. A saved song is deleted from local storage
 * and an unsaved one is saved. The star is then redrawn through updateSongInfo and a toast reports
 * the change.
 */
package com.briridor.music;

import android.view.View;
import android.widget.Toast;

import com.briridor.utils.AppState;

import app.data.model.Song;

class FavouriteClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    FavouriteClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Song song = AppState.playQueue.get(AppState.playPos);
        boolean saved = activity.storageHelper.isSongSaved(song.getId());
        if (saved) {
            activity.storageHelper.deleteSong(song.getId());
        } else {
            activity.storageHelper.saveSong(song);
        }
        activity.updateSongInfo(song);
        // saved holds the state before the toggle, so true means the song was just removed.
        Toast.makeText(activity, saved ? R.string.removed_from_fav : R.string.added_to_fav, Toast.LENGTH_SHORT).show();
    }
}
