/*
 * Shows a paged 3-column grid of artists from the server. loadArtists starts an ArtistSearchTask
 * whose AlbumResultCallback receives the results. showArtists binds or refreshes the adapter, and
 * updateEmptyState swaps in an error layout when the list is empty. Scrolling, item taps and retry
 * each go through helper classes that read and change the package-private fields directly.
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
import app.callback.ItemClickCallback;
import app.model.Artist;

import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.RecyclerClickHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class ArtistFragment extends Fragment {
    ApiClient api;
    /**
     * Kept as a field so that other classes can open a tapped artist through it.
     */
    ItemClickCallback itemClickCallback;
    ArrayList<Artist> artists;
    ArtistsAdapter adapter;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    FrameLayout emptyView;
    CircularProgressBar progressBar;
    String errorMessage;
    /**
     * The page number that loadArtists sends with the next request.
     */
    int page = 1;
    Boolean endReached = false;
    /**
     * Chooses in showArtists between binding a new adapter and notifying the current one.
     */
    Boolean resetPending = false;
    Boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        api = new ApiClient(getActivity());
        itemClickCallback = new AlbumItemOpenListener(this);
        artists = new ArrayList<>();
        emptyView = (FrameLayout) rootView.findViewById(R.id.fl_empty);
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.pb_cat);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_cat);
        // The span lookup below lets rows such as a footer span more than one of these 3 columns.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup3(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new AlbumEndlessScrollListener(this, gridLayoutManager));
        recyclerView.addOnItemTouchListener(new RecyclerClickHelper(getActivity(), new AlbumItemClickListener3(this)));
        // Loads page 1 when the view is created. The adapter is created later, in showArtists.
        loadArtists();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(new ArtistSearchSubmitListener(this));
    }

    /**
     * Offline, the error text is set before updateEmptyState, because that method compares it
     * whenever the list is empty.
     */
    final void loadArtists() {
        if (api.isNetworkAvailable()) {
            new ArtistSearchTask(new AlbumResultCallback(this), api.request("artist_list", page, "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            updateEmptyState();
        }
    }

    final void showArtists() {
        // When false, a new adapter wraps the artists list, and updateEmptyState then shows the
        // grid if the list has items.
        if (!resetPending) {
            adapter = new ArtistsAdapter(getActivity(), artists, true);
            recyclerView.setAdapter(adapter);
            updateEmptyState();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void updateEmptyState() {
        // A non-empty list shows the grid and skips the message check, so errorMessage is not
        // read.
        if (artists.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Removes any earlier error view so repeated calls show only one.
        emptyView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The no-artist message gives the no-data layout, the no-internet message gives the
        // internet layout, and any other text keeps the server layout.
        int layout = R.layout.layout_err_server;
        if (errorMessage.equals(getString(R.string.err_no_artist_found))) {
            layout = R.layout.layout_err_nodata;
        } else if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
            layout = R.layout.layout_err_internet;
        }
        View view = inflater.inflate(layout, null);
        ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
        // Retry calls loadArtists with the unchanged page.
        view.findViewById(R.id.btn_empty_try).setOnClickListener(new ArtistsRetryListener(this));
        emptyView.addView(view);
    }
}
