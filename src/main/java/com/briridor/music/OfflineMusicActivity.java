/*
 * Music library screen built on BaseActivity. With read permission, it queries the device media
 * store for music, maps each row to a Song and lists the songs; tab buttons switch to album or
 * playlist fragments. Without permission it asks and recreates itself once access is granted. The
 * static loadSongs can also load the songs of a single album.
 */
package com.briridor.music;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briridor.utils.ApiClient;

import java.util.ArrayList;

import app.adapter.DownloadAdapter;
import app.data.model.Song;

public class OfflineMusicActivity extends BaseActivity {

    /**
     * From API 33, audio files are read under READ_MEDIA_AUDIO instead of the broad storage read
     * permission, so the choice is fixed at class load.
     */
    static final String STORAGE_PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
    RecyclerView songList;
    FrameLayout pageFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into BaseActivity's content_frame, which exists only after super.onCreate has
        // set activity_main.
        getLayoutInflater().inflate(R.layout.activity_offline_music, (ViewGroup) findViewById(R.id.content_frame));
        getSupportActionBar().setTitle(getString(R.string.music_library));
        songList = (RecyclerView) findViewById(R.id.rv_off_songs);
        pageFrame = (FrameLayout) findViewById(R.id.fl_offline);
        if (checkStoragePermission()) {
            ArrayList<Song> songs = loadSongs(this, null);
            songList.setLayoutManager(new LinearLayoutManager(this));
            // The same list feeds the adapter and ListPlayCallback, so a tapped row index plays
            // that song from this list.
            songList.setAdapter(new DownloadAdapter(this, songs, new ListPlayCallback(this, songs, getString(R.string.music_library), false), "offline"));
            for (int id : new int[]{R.id.button_off_songs, R.id.button_off_albums, R.id.button_off_playlists}) {
                findViewById(id).setOnClickListener(new OfflineTabClickListener(this));
            }
        }
    }

    /**
     * A null albumId selects every entry flagged as music; otherwise it selects the entries of
     * that album id. Both are sorted by title, and a null cursor yields an empty list.
     */
    static ArrayList<Song> loadSongs(Context context, String albumId) {
        ArrayList<Song> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                albumId == null ? MediaStore.Audio.Media.IS_MUSIC + "!=0" : MediaStore.Audio.Media.ALBUM_ID + "=?",
                albumId == null ? null : new String[]{albumId}, MediaStore.Audio.Media.TITLE + " ASC");
        if (cursor == null) {
            return songs;
        }
        ApiClient apiClient = new ApiClient(context);
        while (cursor.moveToNext()) {
            int album = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            // Duration milliseconds become m:ss text, e.g. 245000 ms gives 245000/60000 = 4 and
            // 245000/1000 % 60 = 5, shown as "4:05". The image comes from ApiClient.getImageUrl
            // for the album id.
            songs.add(new Song(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)), "", "",
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)), apiClient.getImageUrl(album),
                    String.valueOf(album), cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)),
                    String.format("%d:%02d", duration / 60000, duration / 1000 % 60), "", "0", "0", "0", "0"));
        }
        cursor.close();
        return songs;
    }

    @Override
    public Boolean checkStoragePermission() {
        if (checkSelfPermission(STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{STORAGE_PERMISSION}, 1);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. On a grant, recreate reruns onCreate, where the check
        // now passes; a denial leaves the screen empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }
}
