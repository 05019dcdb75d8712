/*
 * Shows the songs of one offline list chosen by the intent's id. The songs are loaded in-line
 * through OfflineMusicActivity.loadSongs, then handed both to a DownloadAdapter for display and to
 * a ListPlayCallback that plays from the same list.
 */
package com.briridor.music;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.adapter.DownloadAdapter;
import app.data.model.Song;

public class SongByOfflineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_by_cat, (ViewGroup) findViewById(R.id.content_frame));
        String id = getIntent().getStringExtra("id");
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        // The list is filled before the screen appears, so the progress bar is hidden at once.
        findViewById(R.id.pb_song_by_cat).setVisibility(View.GONE);
        ArrayList<Song> songs = OfflineMusicActivity.loadSongs(this, id);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_song_by_cat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The play source label is the intent's type followed by the id, e.g. type "cat" and id
        // "7" give "cat7".
        recyclerView.setAdapter(new DownloadAdapter(this, songs,
                new ListPlayCallback(this, songs, getIntent().getStringExtra("type") + id, false), "offline"));
    }

    @Override
    public Boolean checkStoragePermission() {
        return checkSelfPermission(OfflineMusicActivity.STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }
}
