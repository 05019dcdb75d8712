/*
 * Downloads the song at playPos on tap. It shows a toast if that song is already downloaded;
 * otherwise it runs SongDownloadTask only when storage permission is granted.
 */
package com.briridor.music;

import android.view.View;
import android.widget.Toast;

import com.briridor.utils.AppState;

import app.data.model.Song;

class DownloadClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    DownloadClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Song song = AppState.playQueue.get(AppState.playPos);
        if (activity.storageHelper.isDownloaded(song.getId())) {
            Toast.makeText(activity, R.string.already_downloaded, Toast.LENGTH_SHORT).show();
        } else if (activity.checkStoragePermission()) {
            new SongDownloadTask(activity, song).execute();
        }
    }
}
