/*
 * Runs a paged song search for AppState.searchQuery and shows either the results or an error view
 * chosen from the failure message. loadResults starts a SongsSearchTask for the current page. Its
 * callback appends songs to results, advances page and then calls showResults or showEmptyState.
 * The load callback sets endReached and isLoading, and a scroll listener on the list receives this
 * fragment together with its layout manager.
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
import android.widget.TextView;

import app.adapter.SongAdapter2;
import app.data.model.Song;
import app.music.task.SongsSearchTask;

import com.briridor.music.ListPlayCallback;
import com.briridor.music.MainActivity;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class SearchResultsFragment extends Fragment {
    ApiClient api;
    ArrayList<Song> results;
    SongAdapter2 adapter;
    RecyclerView recyclerView;
    CircularProgressBar progressBar;
    FrameLayout emptyView;
    String errorMessage;
    /**
     * The next page to request. It starts at 1 and the load callback increments it only after a
     * page that returned songs.
     */
    int page = 1;
    Boolean endReached = false;
    Boolean resetPending = false;
    Boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        api = new ApiClient(getActivity());
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search_songs));
        results = new ArrayList<>();
        progressBar = (CircularProgressBar) view.findViewById(R.id.pb_latest);
        emptyView = (FrameLayout) view.findViewById(R.id.fl_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_latest);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new AlbumEndlessScrollListener2(this, layoutManager));
        // The first page is requested as soon as the view exists, before the options menu is set
        // up.
        loadResults();
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(new AlbumQueryListener(this));
    }

    final void loadResults() {
        // With no network, no task is started. The no-internet message is stored first so that
        // showEmptyState picks the internet error layout.
        if (api.isNetworkAvailable()) {
            new SongsSearchTask(new SearchSongsLoadCallback(this), api.request("song_search", page, "", "", AppState.searchQuery,
                    "song", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }

    /**
     * Called by the load callback after new songs have been appended to results.
     */
    final void showResults() {
        if (!resetPending) {
            // This branch builds a new adapter over the same results list, attaches it, and then
            // updates whether the list or the empty view is visible.
            adapter = new SongAdapter2(getActivity(), results, new ListPlayCallback(getActivity(), results, "search", true), "online");
            recyclerView.setAdapter(adapter);
            showEmptyState();
        } else {
            // In this branch the existing adapter only redraws the results list, which the
            // callback has already added to.
            adapter.notifyDataSetChanged();
        }
    }

    public void showEmptyState() {
        // Any results at all keep the list visible, so an error on a later page leaves the songs
        // already loaded on screen.
        if (results.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Removing the old children first stops repeated calls from stacking several error views.
        emptyView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layout = R.layout.layout_err_server;
        // errorMessage must be set before this point whenever results is empty. The match is on
        // the localized text. For example, the no-internet string selects layout_err_internet,
        // while any other message, such as the server error, keeps layout_err_server.
        if (errorMessage.equals(getString(R.string.err_no_songs_found))) {
            layout = R.layout.layout_err_nodata;
        } else if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
            layout = R.layout.layout_err_internet;
        }
        View view = inflater.inflate(layout, null);
        ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
        emptyView.addView(view);
    }
}
