/*
 * Lists the songs of one server playlist, page by page. onCreate fills the header from intent
 * extras, builds an ApiClient whose play callback shares songList, and calls loadSongs. loadSongs
 * either starts a SongsSearchTask for the current page or records a no-connection message and
 * shows the empty state. showSongs builds the adapter on a first load and only refreshes it on a
 * load-more, and showEmptyState swaps the list for an error view whenever songList is empty.
 */
package com.briridor.music;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briridor.utils.ApiClient;
import com.squareup.picasso.Picasso;

import app.adapter.SongAdapter2;
import app.data.model.Song;
import app.music.task.SongsSearchTask;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class SongByServerPlaylistActivity extends BaseActivity {

    RecyclerView recyclerView;
    SongAdapter2 adapter;
    ArrayList<Song> songList = new ArrayList<>();
    CircularProgressBar progressBar;
    FrameLayout frameEmpty;
    TextView textViewTitle;
    ImageView headerCoverView;
    View headerInfoView;
    SearchView searchView;
    /**
     * errorMessage must be set before showEmptyState runs with an empty list, since it is compared
     * with equals there.
     */
    String playlistId, addedFrom, errorMessage;
    /**
     * Page number sent with each song_by_playlist request; it starts at 1.
     */
    int page = 1;
    boolean isOver, isLoading, isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_by_server_playlist, (ViewGroup) findViewById(R.id.content_frame));
        playlistId = getIntent().getStringExtra("id");
        addedFrom = getString(R.string.playlist) + playlistId;
        // The play callback gets songList itself, the same list the adapter shows, so songs added
        // to it later are playable without rebuilding the client.
        methods = new ApiClient(this, new ListPlayCallback(this, songList, addedFrom, true));
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));

        textViewTitle = findViewById(R.id.tv_playlist_name);
        textViewTitle.setText(getIntent().getStringExtra("name"));
        headerCoverView = findViewById(R.id.iv_playlist_cover);
        Picasso.get().load(getIntent().getStringExtra("image")).placeholder(R.drawable.placeholder_song).into(headerCoverView);
        headerInfoView = findViewById(R.id.tv_playlist_label);
        ((AppBarLayout) findViewById(R.id.appbar_playlist)).addOnOffsetChangedListener(new ToolbarAlphaListener(this));

        progressBar = findViewById(R.id.pb_song_by_cat);
        frameEmpty = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv_song_by_cat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        loadSongs();
        setupPlayer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(new SongSearchListener(this));
        return true;
    }

    void loadSongs() {
        // With a connection the request carries the page and the playlist id, e.g. page 1 and id
        // "42" give ...api?method=song_by_playlist&page=1&id=42, because every empty argument is
        // left out.
        if (methods.isNetworkAvailable()) {
            new SongsSearchTask(new SongsLoadCallback(this), methods.request("song_by_playlist", page, "", playlistId, "",
                    "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }

    void showSongs() {
        // On a first load a new adapter is attached; on a load-more the adapter already holds
        // songList, so notifying it is enough.
        if (!isLoadMore) {
            adapter = new SongAdapter2(this, songList, new SongItemClickCallback(this), "online");
            recyclerView.setAdapter(adapter);
            // Called here so that a first load which returned nothing shows the error view instead
            // of a blank list.
            showEmptyState();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    void showEmptyState() {
        if (songList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            frameEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            frameEmpty.setVisibility(View.VISIBLE);
            // Cleared first so repeated calls leave only one error view in the frame.
            frameEmpty.removeAllViews();
            int layout = R.layout.layout_err_nodata;
            // The layout follows the message: the no-connection and server-error strings each get
            // their own layout, and any other text gets the no-data layout.
            if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
                layout = R.layout.layout_err_internet;
            } else if (errorMessage.equals(getString(R.string.err_server))) {
                layout = R.layout.layout_err_server;
            }
            View errorView = getLayoutInflater().inflate(layout, frameEmpty, false);
            ((TextView) errorView.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            errorView.findViewById(R.id.btn_empty_try).setOnClickListener(new PlaylistReloadClickListener(this));
            frameEmpty.addView(errorView);
        }
    }
}
