/*
 * Shows artist search results for the query held in AppState.searchQuery as a three-column grid.
 * onCreateView builds the views and starts the first load. loadArtists sends a request through
 * ApiClient on an ArtistSearchTask, and ArtistResultCallback fills artists and calls showArtists
 * or updateEmptyState. The page, resetPending, noResults and loading fields are shared with the
 * listener and callback classes in this package. updateEmptyState shows either the grid or an
 * error layout whose retry button loads again.
 */
package app.browse;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.ArtistsAdapter;

import app.asynctask.ArtistSearchTask;
import app.model.Artist;

import com.briridor.music.MainActivity;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.RecyclerClickHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class ArtistSearchFragment extends Fragment {
    /**
     * Created in onCreateView, so loadArtists and the query listener must not run before it.
     */
    ApiClient api;
    /**
     * The same list instance is given to the adapter, so callers clear and fill it in place, then
     * notify.
     */
    ArrayList<Artist> artists;
    FrameLayout emptyView;
    ArtistsAdapter adapter;
    /**
     * Must hold one of the three error strings before updateEmptyState runs with an empty list,
     * because it picks the layout by comparing against them.
     */
    String errorMessage;
    CircularProgressBar progressBar;
    RecyclerView recyclerView;
    SearchView searchView;
    String searchKey = "search";
    /**
     * Next page to request; reset to 1 on a new query and advanced by ArtistResultCallback after
     * each non-empty page.
     */
    int page = 1;
    Boolean noResults = false;
    /**
     * Tells showArtists whether to keep the current adapter (true) or create a new one (false).
     */
    Boolean resetPending = false;
    Boolean loading = false;
    /**
     * Created with the fragment and attached to the SearchView each time the options menu is
     * built.
     */
    SearchView.OnQueryTextListener queryListener = new ArtistQueryListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        // ApiClient needs the activity, so it is built here and not in a field initializer.
        api = new ApiClient(getActivity(), new ArtistsSelectCallback(this));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search_artist));
        artists = new ArrayList<>();
        emptyView = (FrameLayout) rootView.findViewById(R.id.fl_empty);
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.pb_cat);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_cat);
        // Three columns; the same manager is handed to ArtistsScrollListener so it can track
        // scroll position.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new ArtistsScrollListener(this, gridLayoutManager));
        recyclerView.addOnItemTouchListener(new RecyclerClickHelper(getActivity(), new ArtistsItemClickListener(this)));
        // The first page loads as soon as the view exists, using whatever query
        // ArtistSearchSubmitListener stored before opening this screen.
        loadArtists();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        // 9 combines SHOW_AS_ACTION_IF_ROOM (1) and SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8), so
        // the search icon shows when there is space and expands into the field.
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    /**
     * Sends the current page and query through ApiClient and runs it on ArtistSearchTask with an
     * ArtistResultCallback. Offline, it skips the request and shows the no-connection layout,
     * whose retry button calls this method again.
     */
    final void loadArtists() {
        if (api.isNetworkAvailable()) {
            new ArtistSearchTask(
                    new ArtistResultCallback(this),
                    api.request("song_search", page, "", "", AppState.searchQuery, "artist", "", "", "", "", "", "", "", "", "", "", "", null)
            ).execute(new String[0]);
            // Returns here so the offline error below is set only when no request was sent.
            return;
        }
        errorMessage = getString(R.string.err_internet_not_conn);
        updateEmptyState();
    }

    /**
     * The first page after a new query (resetPending false) gets a fresh adapter and a visibility
     * update. Later pages only notify, since rows were appended to the same list.
     */
    final void showArtists() {
        if (!resetPending) {
            adapter = new ArtistsAdapter(getActivity(), artists, true);
            recyclerView.setAdapter(adapter);
            updateEmptyState();
            return;
        }
        adapter.notifyDataSetChanged();
    }

    public void updateEmptyState() {
        // Any loaded rows win over an error message: the grid is shown and the empty view hidden.
        if (artists.size() > 0) {
            recyclerView.setVisibility(0);
            emptyView.setVisibility(8);
            return;
        }
        recyclerView.setVisibility(8);
        emptyView.setVisibility(0);
        // Emptied first so that repeated calls do not stack error layouts on top of each other.
        emptyView.removeAllViews();
        View emptyViewLayout = null;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // the error layout is chosen by the message that was set
        int layout = -1;
        // Comparison is by the resolved text, so errorMessage must be set from these same string
        // resources.
        if (errorMessage.equals(getString(R.string.err_no_artist_found))) {
            layout = R.layout.layout_err_nodata;
        } else if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
            layout = R.layout.layout_err_internet;
        } else if (errorMessage.equals(getString(R.string.err_server))) {
            layout = R.layout.layout_err_server;
        }

        if (layout != -1) {
            emptyViewLayout = layoutInflater.inflate(layout, null);
        }
        ((TextView) emptyViewLayout.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
        // Every error layout gets a retry button that reruns loadArtists with the current page and
        // query.
        emptyViewLayout.findViewById(R.id.btn_empty_try).setOnClickListener(new ArtistRetryClickListener(this));
        emptyView.addView(emptyViewLayout);
    }
}
