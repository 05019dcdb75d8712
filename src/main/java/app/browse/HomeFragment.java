/*
 * Builds the home screen: a featured pager plus horizontal rows for recent items, trending songs,
 * artists and albums, all fed by one home request. onCreateView binds the views and preinstalls
 * the no-internet error view with a retry listener. It then sets up each row, starts loadHome, and
 * attaches click handlers afterward. loadHome runs a HomeTask whose callback receives this
 * fragment; updateSections then decides which sections are visible. A search submitted from the
 * menu goes through SearchQueryListener, which opens SearchFragment over this one.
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
import app.adapter.BannerAdapter;
import app.adapter.HomeArtistAdapter;
import app.adapter.SongAdapter;

import app.model.Album;
import app.model.Artist;
import app.model.RecentItem;
import app.data.model.Song;
import app.task.HomeTask;

import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.DatabaseHelper;
import com.briridor.utils.RecyclerClickHelper;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    ApiClient apiClient;
    DatabaseHelper localStore;
    EnchantedViewPager featuredPager;
    BannerAdapter featuredAdapter;
    RecyclerView recentRecycler;
    ArrayList<Song> featuredList;
    ArrayList<RecentItem> recentList;
    ArrayList<Artist> artistsList;
    ArrayList<Album> albumsList;
    ArrayList<Song> songsList;
    SongAdapter featuredSongsAdapter;
    SongAdapter recentSongsAdapter;
    HomeArtistAdapter artistsAdapter;
    AlbumAdapter3 albumsAdapter;
    RecyclerView artistsRecycler;
    RecyclerView albumsRecycler;
    RecyclerView songsRecycler;
    CircularProgressBar progressBar;
    String errorMessage;
    FrameLayout emptyFrame;
    LinearLayout homeLayout;
    LinearLayout artistsLayout;
    LinearLayout albumsLayout;
    LinearLayout trendingLayout;
    LinearLayout recentLayout;
    TextView artistsAllLabel;
    TextView albumsAllLabel;
    TextView songsAllLabel;
    TextView recentAllLabel;
    SearchView searchView;
    LinearLayout adLayout1;
    LinearLayout adLayout2;
    /**
     * Search text for this screen; it starts empty.
     */
    String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);
        apiClient = new ApiClient(getActivity(), new HomeItemClickListener(this));
        localStore = new DatabaseHelper(getActivity());
        adLayout1 = (LinearLayout) rootView.findViewById(R.id.ll_adView);
        adLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_adView2);
        featuredList = new ArrayList<>();
        artistsList = new ArrayList<>();
        recentList = new ArrayList<>();
        albumsList = new ArrayList<>();
        songsList = new ArrayList<>();
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.pb_home);
        emptyFrame = (FrameLayout) rootView.findViewById(R.id.fl_empty);
        LayoutInflater inflaterx = (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The no-internet view is added once, up front. loadHome only toggles emptyFrame
        // visibility when offline, so this view must already be in place.
        View emptyView = inflaterx.inflate(R.layout.layout_err_internet, null);
        emptyFrame.addView(emptyView);
        // Retry goes through a listener that holds this fragment.
        emptyView.findViewById(R.id.btn_empty_try).setOnClickListener(new HomeActionClickListener(this));
        featuredPager = (EnchantedViewPager) rootView.findViewById(R.id.viewPager_home);
        featuredPager.useScale();
        featuredPager.removeAlpha();
        artistsRecycler = (RecyclerView) rootView.findViewById(R.id.rv_home_artist);
        // All four rows get the same setup: a horizontal linear layout, the default animator and a
        // fixed size. Each row needs its own layout manager, since a LayoutManager can be attached
        // to only one RecyclerView.
        LinearLayoutManager artistsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        artistsRecycler.setLayoutManager(artistsLayoutManager);
        artistsRecycler.setItemAnimator(new DefaultItemAnimator());
        artistsRecycler.setHasFixedSize(true);
        albumsRecycler = (RecyclerView) rootView.findViewById(R.id.rv_home_albums);
        LinearLayoutManager albumsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        albumsRecycler.setLayoutManager(albumsLayoutManager);
        albumsRecycler.setItemAnimator(new DefaultItemAnimator());
        albumsRecycler.setHasFixedSize(true);
        songsRecycler = (RecyclerView) rootView.findViewById(R.id.rv_home_songs);
        LinearLayoutManager songsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        songsRecycler.setLayoutManager(songsLayoutManager);
        songsRecycler.setItemAnimator(new DefaultItemAnimator());
        songsRecycler.setHasFixedSize(true);
        recentRecycler = (RecyclerView) rootView.findViewById(R.id.rv_home_recent);
        LinearLayoutManager recentLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recentRecycler.setLayoutManager(recentLayoutManager);
        recentRecycler.setItemAnimator(new DefaultItemAnimator());
        recentRecycler.setHasFixedSize(true);
        homeLayout = (LinearLayout) rootView.findViewById(R.id.ll_home);
        trendingLayout = (LinearLayout) rootView.findViewById(R.id.ll_trending);
        artistsLayout = (LinearLayout) rootView.findViewById(R.id.ll_artist);
        albumsLayout = (LinearLayout) rootView.findViewById(R.id.ll_albums);
        recentLayout = (LinearLayout) rootView.findViewById(R.id.ll_recent);
        artistsAllLabel = (TextView) rootView.findViewById(R.id.tv_home_artist_all);
        songsAllLabel = (TextView) rootView.findViewById(R.id.tv_home_songs_all);
        albumsAllLabel = (TextView) rootView.findViewById(R.id.tv_home_albums_all);
        recentAllLabel = (TextView) rootView.findViewById(R.id.tv_home_recent_all);
        // The task's result arrives later through its callback, so the click handlers below are
        // attached before any rows fill.
        loadHome();
        artistsRecycler.addOnItemTouchListener(
                new RecyclerClickHelper(getActivity(), new HomeArtistClickListener(this)));
        albumsRecycler.addOnItemTouchListener(
                new RecyclerClickHelper(getActivity(), new HomeAlbumClickListener(this)));
        // Each all label gets its own listener object holding this fragment.
        artistsAllLabel.setOnClickListener(new ArtistTabClickListener(this));
        albumsAllLabel.setOnClickListener(new AlbumsTabClickListener(this));
        songsAllLabel.setOnClickListener(new AllSongsClickListener(this));
        recentAllLabel.setOnClickListener(new PlayAllClickListener(this));
        return rootView;
    }

    /**
     * Built along with the fragment so that every menu rebuild attaches the same listener.
     */
    SearchView.OnQueryTextListener queryListener = new SearchQueryListener(this);

    /**
     * Call this after the lists are filled. The recent section appears only when featuredList
     * holds at least three songs, so two featured songs hide it. The trending, artist and album
     * sections each show whenever their own list is non-empty.
     */
    final void updateSections() {
        if(featuredList.size() < 3) {
            recentLayout.setVisibility(View.GONE);
        } else {
            recentLayout.setVisibility(View.VISIBLE);

        }
        if(songsList.size() == 0) {
            trendingLayout.setVisibility(View.GONE);
        } else {
            trendingLayout.setVisibility(View.VISIBLE);
        }
        if(artistsList.size() == 0) {
            artistsLayout.setVisibility(View.GONE);
        } else {
            artistsLayout.setVisibility(View.VISIBLE);
        }
        if(albumsList.size() == 0) {
            albumsLayout.setVisibility(View.GONE);
        } else {
            albumsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Online, one home request feeds a HomeTask. Offline, it shows the prebuilt no-internet view,
     * hides the spinner, and stores the error text for later reads.
     */
    final void loadHome() {
        if(apiClient.isNetworkAvailable()) {
            // Sends page 0, unlike the paged album list, which starts at 1.
            new HomeTask(new HomeLoadCallback(this), apiClient.request("home", 0, "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            emptyFrame.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        searchView = (SearchView)menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
        // Unlike the album and search screens, this one also calls the superclass after inflating
        // the search menu.
        super.onCreateOptionsMenu(menu, inflater);
    }
}
