/*
 * Shows the results of one search in three horizontal rows: songs, artists and albums. The query
 * comes from AppState.searchQuery, which SearchQueryListener sets before adding this fragment.
 * onCreateView sets the action bar title, fills two ad slots, wires the rows and their click
 * listeners, then calls loadSearchResults. That method runs a SearchTask whose callback receives
 * this fragment, or records an error when offline. setupAdapters binds the three lists to new
 * adapters and calls updateEmptyView. updateEmptyView shows an error layout when all three lists
 * are empty, and otherwise shows each non-empty section.
 */
package app.browse;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.AlbumAdapter3;
import app.adapter.HomeArtistAdapter;
import app.adapter.SongAdapter;

import app.model.Album;
import app.model.Artist;
import app.data.model.Song;
import app.task.SearchTask;

import com.briridor.music.MainActivity;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.RecyclerClickHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class SearchFragment extends Fragment {

    ApiClient apiClient;
    SongAdapter songsAdapter;
    HomeArtistAdapter artistsAdapter;
    AlbumAdapter3 albumsAdapter;
    ArrayList<Song> songs;
    ArrayList<Artist> artists;
    ArrayList<Album> albums;
    RecyclerView songsRecycler;
    RecyclerView artistsRecycler;
    RecyclerView albumsRecycler;
    LinearLayout songsSection;
    LinearLayout artistsSection;
    LinearLayout albumsSection;
    TextView songsCountLabel;
    TextView artistsCountLabel;
    TextView albumsCountLabel;
    TextView songsAllLabel;
    TextView artistsAllLabel;
    TextView albumsAllLabel;
    /**
     * Must equal one of the no-data, no-internet or server strings whenever all three lists are
     * empty, since updateEmptyView picks its layout by exact match.
     */
    String errorMessage;
    FrameLayout emptyFrame;
    CircularProgressBar progressBar;
    LinearLayout resultsLayout;
    LinearLayout adLayout1;
    LinearLayout adLayout2;
    /**
     * Tag string for this screen, set to "search".
     */
    String searchTag = "search";
    SearchView searchView;
    /**
     * Built along with the fragment so that each menu rebuild attaches the same submit handler.
     */
    SearchView.OnQueryTextListener queryListener = new SearchSubmitListener2(this);

    public SearchFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_search, container, false);
        apiClient = new ApiClient(getActivity(), new CategoryClickListener(this));
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.search));
        songs = new ArrayList<>();
        artists = new ArrayList<>();
        albums = new ArrayList<>();
        adLayout1 = (LinearLayout) rootView.findViewById(R.id.ll_adView);
        adLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_adView2);
        // Both ad containers are filled as soon as the view exists, whatever the search returns.
        apiClient.loadAd(adLayout1);
        apiClient.loadAd(adLayout2);
        emptyFrame = (FrameLayout) rootView.findViewById(R.id.fl_empty);
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.pb_search);
        artistsRecycler = (RecyclerView) rootView.findViewById(R.id.rv_search_artist);
        // Each row gets its own horizontal layout manager, since a LayoutManager can belong to
        // only one RecyclerView.
        LinearLayoutManager artistLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        artistsRecycler.setLayoutManager(artistLayoutManager);
        artistsRecycler.setItemAnimator(new DefaultItemAnimator());
        artistsRecycler.setHasFixedSize(true);
        albumsRecycler = (RecyclerView) rootView.findViewById(R.id.rv_search_albums);
        LinearLayoutManager albumsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        albumsRecycler.setLayoutManager(albumsLayoutManager);
        albumsRecycler.setItemAnimator(new DefaultItemAnimator());
        albumsRecycler.setHasFixedSize(true);
        songsRecycler = (RecyclerView) rootView.findViewById(R.id.rv_search_songs);
        LinearLayoutManager songLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        songsRecycler.setLayoutManager(songLayoutManager);
        songsRecycler.setItemAnimator(new DefaultItemAnimator());
        songsRecycler.setHasFixedSize(true);
        resultsLayout = (LinearLayout) rootView.findViewById(R.id.ll_search);
        songsSection = (LinearLayout) rootView.findViewById(R.id.ll_search_song);
        artistsSection = (LinearLayout) rootView.findViewById(R.id.ll_search_artist);
        albumsSection = (LinearLayout) rootView.findViewById(R.id.ll_search_albums);
        artistsCountLabel = (TextView) rootView.findViewById(R.id.tv_search_artist_tot);
        albumsCountLabel = (TextView) rootView.findViewById(R.id.tv_search_albums_tot);
        songsCountLabel = (TextView) rootView.findViewById(R.id.tv_search_songs_tot);
        artistsAllLabel = (TextView) rootView.findViewById(R.id.tv_search_artist);
        songsAllLabel = (TextView) rootView.findViewById(R.id.tv_search_songs_all);
        albumsAllLabel = (TextView) rootView.findViewById(R.id.tv_search_albums);
        // Artist and album taps are caught by touch listeners on the rows. Song taps reach
        // PlaySongCallback through the song adapter instead.
        artistsRecycler.addOnItemTouchListener(
                new RecyclerClickHelper(getActivity(), new ArtistPickListener(this)));
        albumsRecycler.addOnItemTouchListener(
                new RecyclerClickHelper(getActivity(), new AlbumPickListener(this)));
        // The all labels for songs, artists and albums each get a listener holding this fragment.
        songsAllLabel.setOnClickListener(new SearchSongsClickListener(this));
        artistsAllLabel.setOnClickListener(new SearchArtistClickListener(this));
        albumsAllLabel.setOnClickListener(new SearchAlbumsClickListener(this));
        // The request is started only after every view and listener above is in place.
        loadSearchResults();
        setHasOptionsMenu(true);
        return rootView;
    }

    final void loadSearchResults() {
        if(apiClient.isNetworkAvailable()) {
            // Requests page 1. The query sits in the fifth argument, with its spaces already
            // turned into %20 by SearchQueryListener.
            new SearchTask(new SearchResultCallback(this), apiClient.request("song_search", 1, "", "",
                    AppState.searchQuery, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            // Offline, no task runs, so the error text is set before updateEmptyView reads it.
            errorMessage = getString(R.string.err_internet_not_conn);
            updateEmptyView();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the search item, inflated next, in the menu.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        searchView = (SearchView)menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    /**
     * Builds fresh adapters on every call over the current lists, then refreshes what is visible.
     */
    final void setupAdapters() {
        songsAdapter = new SongAdapter(getActivity(), songs, new PlaySongCallback(this));
        songsRecycler.setAdapter(songsAdapter);
        artistsAdapter = new HomeArtistAdapter(getActivity(), artists);
        artistsRecycler.setAdapter(artistsAdapter);
        albumsAdapter = new AlbumAdapter3(getActivity(), albums);
        albumsRecycler.setAdapter(albumsAdapter);
        updateEmptyView();
    }

    /**
     * The error layout is used only when songs, artists and albums are all empty. For example,
     * zero songs, two artists and zero albums shows the results layout with only the artist
     * section visible.
     */
    public void updateEmptyView() {
        if(songs.size() <= 0 && albums.size() <= 0 && artists.size() <= 0) {
            View emptyView = null;
            emptyFrame.setVisibility(View.VISIBLE);
            // Removes the previous error view so retries don't stack layouts in the frame.
            emptyFrame.removeAllViews();
            LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if(errorMessage.equals(getString(R.string.err_no_data_found))) {
                emptyView = inflater.inflate(R.layout.layout_err_nodata, null);
            } else if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
                emptyView = inflater.inflate(R.layout.layout_err_internet, null);
            } else if(errorMessage.equals(getString(R.string.err_server))) {
                emptyView = inflater.inflate(R.layout.layout_err_server, null);
            }
            TextView errView = (TextView)emptyView.findViewById(R.id.tv_empty_msg);
            errView.setText(errorMessage);
            // The try button reruns the search through a listener holding this fragment.
            emptyView.findViewById(R.id.btn_empty_try).setOnClickListener(
                    new SearchRetryListener(this));
            emptyFrame.addView(emptyView);
        } else {
            // The results container is shown first; each section inside it is then toggled on its
            // own count.
            resultsLayout.setVisibility(View.VISIBLE);
            if(songs.size() > 0) {
                songsSection.setVisibility(View.VISIBLE);
            } else {
                songsSection.setVisibility(View.GONE);
            }
            if(artists.size() > 0) {
                artistsSection.setVisibility(View.VISIBLE);
            } else {
                artistsSection.setVisibility(View.GONE);
            }
            if(albums.size() > 0) {
                albumsSection.setVisibility(View.VISIBLE);
            } else {
                albumsSection.setVisibility(View.GONE);
            }
        }
    }
}
