/*
 * Lists the songs of a user playlist, read from local storage through the inherited storageHelper
 * rather than the network. It reuses the category list layout with the spinner hidden. The
 * ApiClient, the adapter and ListPlayCallback all work on the same songs list. loadData refills
 * that list in place and swaps between the list and a no-data view.
 */
package com.briridor.music;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briridor.utils.ApiClient;

import app.adapter.PlaylistSongAdapter;
import app.data.model.Playlist;
import app.data.model.Song;

import java.util.ArrayList;

public class SongByMyPlaylistActivity extends BaseActivity {

    Playlist playlist;
    ApiClient playbackController;
    RecyclerView recyclerView;
    PlaylistSongAdapter adapter;
    /**
     * The same list object is passed to ListPlayCallback and the adapter, so it must be changed in
     * place rather than reassigned.
     */
    ArrayList<Song> songs = new ArrayList<>();
    FrameLayout emptyLayout;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_by_cat, (ViewGroup) findViewById(R.id.content_frame));
        playlist = (Playlist) getIntent().getSerializableExtra("item");
        getSupportActionBar().setTitle(playlist.getName());
        // The source tag is the "my playlist" string followed by the playlist id.
        playbackController = new ApiClient(this, new ListPlayCallback(this, songs, getString(R.string.myplaylist) + playlist.getId(), true));

        // Nothing loads from the network here, so the progress bar is hidden from the start.
        findViewById(R.id.pb_song_by_cat).setVisibility(View.GONE);
        emptyLayout = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv_song_by_cat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlaylistSongAdapter(this, songs, new SongByMyPlaylistCallback(this));
        adapter.playlistId = playlist.getId();
        recyclerView.setAdapter(adapter);
        loadData();
        setupPlayer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(new SongSearchQueryListener(this));
        return true;
    }

    void loadData() {
        songs.clear();
        // Clears and refills the list so that the adapter and the play callback keep seeing the
        // current contents.
        songs.addAll(storageHelper.getPlaylistSongs(playlist.getId(), true));
        adapter.notifyDataSetChanged();
        if (songs.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.removeAllViews();
            View errorView = getLayoutInflater().inflate(R.layout.layout_err_nodata, emptyLayout, false);
            ((TextView) errorView.findViewById(R.id.tv_empty_msg)).setText(getString(R.string.err_no_songs_found));
            // The retry button is hidden because there is no network request to retry.
            errorView.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
            emptyLayout.addView(errorView);
        }
    }
}
