/*
 * Lists online songs for a category, album or artist page by page, or shows a fixed list passed in
 * for the banner type. loadSongs chooses the API method from the type and runs a SongsSearchTask
 * for the current page with CatSongsLoadCallback as receiver. The fields page, isOver, isScroll
 * and isLoading are shared with the scroll listener and that callback to control paging. showSongs
 * creates the adapter on the first load and only refreshes it on later loads. showEmptyState
 * chooses an error layout from errorMessage.
 */
package com.briridor.music;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.SongAdapter2;
import app.data.model.Song;
import app.music.task.SongsSearchTask;

import com.briridor.utils.ApiClient;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class SongByCatActivity extends BaseActivity {
    /**
     * Built once and only appended to, because the adapter holds this same list.
     */
    ArrayList<Song> songList = new ArrayList<>();
    SongAdapter2 adapter;
    RecyclerView recyclerView;
    CircularProgressBar progressBar;
    FrameLayout frameEmpty;
    SearchView searchView;
    /**
     * addedFrom joins type and id, for example "Albums" and "7" become "Albums7".
     */
    String errorMessage, type, id, addedFrom;
    /**
     * Starts at 1 and is sent as the page argument of each request.
     */
    int page = 1;
    boolean isOver, isScroll, isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_by_cat, (ViewGroup) findViewById(R.id.content_frame));
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        addedFrom = type + id;
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        // methods is the field inherited from BaseActivity, here built with a play callback for
        // this screen.
        methods = new ApiClient(this, new SongPlayCallback(this));

        progressBar = (CircularProgressBar) findViewById(R.id.pb_song_by_cat);
        frameEmpty = (FrameLayout) findViewById(R.id.fl_empty);
        recyclerView = (RecyclerView) findViewById(R.id.rv_song_by_cat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // For the banner type, the songs come whole from the "songs" extra. isOver is set so no
        // more pages load. The no-songs message is set in advance so an empty list shows the
        // no-data layout, and no scroll listener is added.
        if (type.equals(getString(R.string.banner))) {
            songList.addAll((ArrayList<Song>) getIntent().getSerializableExtra("songs"));
            isOver = true;
            errorMessage = getString(R.string.err_no_songs_found);
            progressBar.setVisibility(View.GONE);
            showSongs();
        } else {
            // Only server-backed lists get the paging scroll listener.
            recyclerView.addOnScrollListener(new SongScrollListener(this, layoutManager));
            loadSongs();
        }
        setupPlayer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return true;
    }

    @Override
    public Boolean checkStoragePermission() {
        return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    void loadSongs() {
        if (methods.isNetworkAvailable()) {
            String method = "song_by_cat";
            // The default is "song_by_cat", and the albums and artist types switch to their own
            // methods.
            if (type.equals(getString(R.string.albums))) {
                method = "song_by_album";
            } else if (type.equals(getString(R.string.artist))) {
                method = "song_by_artist";
            }
            // The id goes in the fourth argument slot, and page picks which page the server
            // returns.
            new SongsSearchTask(new CatSongsLoadCallback(this), methods.request(method, page, "", id, "", "", "", "", "",
                    "", "", "", "", "", "", "", "", null)).execute();
        } else {
            // When offline, the message is set before the empty state is checked. If songs are
            // already listed, they stay visible.
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }

    void showSongs() {
        // When isScroll is false, a new adapter is attached and the empty state is checked. When
        // it is true, the adapter is only notified, and the empty state is not checked again.
        if (!isScroll) {
            adapter = new SongAdapter2(this, songList, new CatSongClickListener(this), "online");
            recyclerView.setAdapter(adapter);
            showEmptyState();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    void showEmptyState() {
        // A non-empty list always wins, and the error message is not read at all.
        if (songList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            frameEmpty.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.GONE);
        frameEmpty.setVisibility(View.VISIBLE);
        frameEmpty.removeAllViews();
        // errorMessage must be set before this point. A message that matches neither known string
        // falls back to the server-error layout.
        int layout = R.layout.layout_err_server;
        if (errorMessage.equals(getString(R.string.err_no_songs_found))) {
            layout = R.layout.layout_err_nodata;
        } else if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
            layout = R.layout.layout_err_internet;
        }
        View view = getLayoutInflater().inflate(layout, frameEmpty, false);
        ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
        // Each error layout gets a retry button wired to CatSongsRetryListener.
        view.findViewById(R.id.btn_empty_try).setOnClickListener(new CatSongsRetryListener(this));
        frameEmpty.addView(view);
    }
}
