/*
 * Lets the user pick songs for an offline playlist. The target playlist id comes from the "pid"
 * extra, and the saved playlists are read from the local database and shown in a two-column grid.
 * Grid taps and the add-songs and add-recent buttons go to separate listener classes, each given
 * this activity.
 */
package com.briridor.music;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.briridor.utils.DatabaseHelper;

import java.util.ArrayList;

import app.adapter.PlaylistAdapter;
import app.data.model.Playlist;

public class Add2OfflinePlaylistActivity extends AppCompatActivity {

    String playlistId;
    ArrayList<Playlist> playlistList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_2_offline_playlist);
        // Target playlist from the launching intent; getStringExtra returns null when the extra
        // was not set.
        playlistId = getIntent().getStringExtra("pid");
        playlistList = new DatabaseHelper(this).getPlaylists(false);
        findViewById(R.id.button_add_songs).setOnClickListener(new AddSongsClickListener(this));
        findViewById(R.id.button_add_recent).setOnClickListener(new RecentSongsClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_add_playlist);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new PlaylistAdapter(this, playlistList, new PlaylistClickCallback(this), false));
    }
}
