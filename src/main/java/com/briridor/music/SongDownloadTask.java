/*
 * Downloads one song's file in the background into a temp folder under the external cache. Once
 * the file is saved, the song is recorded through the activity's storageHelper, and a toast
 * reports the outcome either way.
 */
package com.briridor.music;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.data.model.Song;

class SongDownloadTask extends AsyncTask<Void, Void, Boolean> {

    private final BaseActivity activity;
    private final Song song;
    private final String tempId;

    SongDownloadTask(BaseActivity activity, Song song) {
        this.activity = activity;
        this.song = song;
        // The cached file name is the song id plus the URL's last extension, e.g. id "17" and
        // ".../a.mp3" give "17.mp3".
        tempId = song.getId() + song.getUrl().substring(song.getUrl().lastIndexOf('.'));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File temp = new File(activity.getExternalCacheDir(), "temp");
        temp.mkdirs();
        try (InputStream in = new URL(song.getUrl()).openStream()) {
            // REPLACE_EXISTING lets a second download of the same song overwrite the earlier file;
            // any IOException yields false.
            Files.copy(in, new File(temp, tempId).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            song.setTempId(tempId);
            activity.storageHelper.saveDownload(song);
        }
        Toast.makeText(activity, done ? R.string.download_done : R.string.err_server, Toast.LENGTH_SHORT).show();
    }
}
