/*
 * Shows the latest songs as a vertical list fetched page by page from the "latest" endpoint.
 * onCreateView builds the list and starts loadSongs, which runs SongsSearchTask. SongsLoadCallback
 * then appends the songs, advances page and calls refreshList or showEmptyState. Typing in the
 * search view filters the loaded songs through the adapter's filter instead of querying the
 * server. While started, the fragment is registered on the event bus and refreshes its rows when a
 * sticky Album event arrives.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.SongAdapter2;
import app.music.callback.SongsLoadListener;
import app.model.Album;
import app.data.model.Song;
import app.music.task.SongsSearchTask;

import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.GlobalBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LatestSongsFragment extends Fragment {

    ApiClient api;
    RecyclerView songList;
    SongAdapter2 songAdapter;
    ArrayList<Song> songs;
    CircularProgressBar progressBar;
    FrameLayout emptyView;
    String errorMessage;
    /**
     * List name that SongsLoadCallback compares with AppState.currentListName to decide whether
     * new songs also replace the play queue.
     */
    String category = "lat";
    /**
     * Next page to request; the callback advances it only after a non-empty page.
     */
    int page = 1;
    /**
     * Set once a page comes back empty.
     */
    Boolean noResults = false;
    /**
     * False rebuilds the adapter on refresh. True only notifies it, and in the load callback it
     * also allows the play-queue update.
     */
    Boolean searchMode = false;
    /**
     * Guards against overlapping page loads; the callback clears it after each response.
     */
    Boolean loading = false;
    SearchView searchView;
    SearchView.OnQueryTextListener queryListener = new LatestQueryListener(this);

    public LatestSongsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering from onStart to onStop limits event delivery to the started period. A sticky
        // event posted while the fragment is stopped is delivered on the next registration.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop so no events arrive after the fragment stops.
        GlobalBus.getBus().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);

        // Called first so the host builds the search item through onCreateOptionsMenu.
        setHasOptionsMenu(true);

        api = new ApiClient(getActivity(),new SongClickListener(this));

        songs = new ArrayList<>();
        progressBar = (CircularProgressBar) view.findViewById(R.id.pb_latest);
        songList = (RecyclerView) view.findViewById(R.id.rv_latest);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        songList.setLayoutManager(mLayoutManager);
        songList.setItemAnimator(new DefaultItemAnimator());
        songList.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scroll to an enclosing parent.
        songList.setNestedScrollingEnabled(false);

        emptyView = (FrameLayout) view.findViewById(R.id.fl_empty);

        // The scroll listener decides when more pages are fetched.
        songList.addOnScrollListener(new SongsScrollListener(this,mLayoutManager));
        loadSongs();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        // 9 is SHOW_AS_ACTION_IF_ROOM (1) plus SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8).
        MenuItemCompat.setShowAsAction(searchMenuItem, 9);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        searchView.setOnQueryTextListener(queryListener);

        super.onCreateOptionsMenu(menu, inflater);
    }


    final void loadSongs() {
        if (api.isNetworkAvailable()) {

            SongsLoadListener callback = new SongsLoadCallback(this);
            // Only the endpoint name and page are filled in; every other request argument is
            // empty.
            SongsSearchTask songListTask = new SongsSearchTask(callback,api.request("latest",  page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",null));
            songListTask.execute();

        } else {
            // Offline, no task runs and the internet error layout is shown.
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }

    /**
     * Shows the list when songs has items. Otherwise it fills the empty panel with the layout
     * matching errorMessage, which must hold one of the three messages below. Unlike the album
     * screens, no retry handler is attached.
     */
    public void showEmptyState() {
        if (songs.size() > 0) {
            songList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            songList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            // Clears the previous error layout so only one is shown.
            emptyView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = null;
            if (errorMessage.equals(getString(R.string.err_no_songs_found)))
                view = inflater.inflate(R.layout.layout_err_nodata, null);
            else if (errorMessage.equals(getString(R.string.err_internet_not_conn)))
                view = inflater.inflate(R.layout.layout_err_internet, null);
            else if (errorMessage.equals(getString(R.string.err_server)))
                view = inflater.inflate(R.layout.layout_err_server, null);

            ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            emptyView.addView(view);
        }
    }

    // refresh the list, then remove the handled sticky event
    @Subscribe(sticky = true,threadMode =   ThreadMode.MAIN)
    public void onEquilizerChange(Album album) {
        // Rebinds the visible rows so they reflect the change the event announces.
        if (songAdapter != null) songAdapter.notifyDataSetChanged();

        // Removing the sticky event stops it from being delivered again at the next registration
        // in onStart.
        GlobalBus.getBus().removeStickyEvent(album);
    }

    final void refreshList() {
        // Outside search mode a new adapter is built over the whole songs list with the "online"
        // mode string; otherwise the existing adapter must already be set.
        if (!searchMode) {

            songAdapter = new SongAdapter2(getActivity(), songs, new LatestSongClickCallback(this) ,"online");
            songList.setAdapter(songAdapter);
            showEmptyState();
        } else {
            songAdapter.notifyDataSetChanged();
        }
    }

}
