/*
 * Shows a checklist of songs that the user can select. The source list is chosen by the "type"
 * extra: all local songs, recent songs, or a playlist's songs from DatabaseHelper.
 * SelectSongAdapter tracks the selection and reports count changes to SelectSongCountCallback. The
 * select-all checkbox and the done button have their own listeners.
 */
package com.briridor.music;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import com.briridor.utils.DatabaseHelper;

import java.util.ArrayList;

import app.adapter.SelectSongAdapter;
import app.data.model.Song;

public class SelectSongActivity extends AppCompatActivity {

    SelectSongAdapter adapter;
    DatabaseHelper dbHelper;
    /**
     * playlistId holds the "pid" extra and type holds the "type" extra, and the type picks the
     * song source.
     */
    String playlistId, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_song);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        dbHelper = new DatabaseHelper(this);
        playlistId = getIntent().getStringExtra("pid");
        type = getIntent().getStringExtra("type");
        ArrayList<Song> songs;
        // Type is compared with localized string resources, so callers must pass the same resource
        // text, and the extra is required.
        if (type.equals(getString(R.string.songs))) {
            songs = OfflineMusicActivity.loadSongs(this, null);
        } else if (type.equals(getString(R.string.recent))) {
            songs = dbHelper.getRecents(false, "");
        } else if (type.equals(getString(R.string.playlist))) {
            // The playlist type reads its id from the "play_id" extra, not from playlistId.
            songs = dbHelper.getPlaylistSongs(getIntent().getStringExtra("play_id"), false);
        } else {
            // Any other type, such as the edit type sent by the offline playlist screen, loads the
            // playlist named by "pid".
            songs = dbHelper.getPlaylistSongs(playlistId, false);
        }
        adapter = new SelectSongAdapter(this, songs, new SelectSongCountCallback(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_select_song);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ((CheckBox) findViewById(R.id.cb_select_all)).setOnCheckedChangeListener(new SelectSongCheckListener(this));
        findViewById(R.id.button_select_done).setOnClickListener(new SelectSongDoneClickListener(this));
        // The title is the adapter's count, a space and the "selected" string, such as 0 followed
        // by that word.
        getSupportActionBar().setTitle(adapter.getSelectedCount() + " " + getString(R.string.selected));
    }
}
