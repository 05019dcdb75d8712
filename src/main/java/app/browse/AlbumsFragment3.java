/*
 * Shows album search results for the query held in AppState.searchQuery as a two-column grid that
 * loads page after page. onCreateView wires the views and listeners and starts the first load.
 * loadAlbums sends a request through AlbumListTask, and AlbumsLoadCallback2 appends the results,
 * advances page and calls refreshList or showEmptyState. The package's listener classes read and
 * write the package-private fields directly, so page, loading, noResults, searchMode and albums
 * are state shared between the fragment and its callbacks. AlbumsQueryListener resets page, clears
 * albums and reloads when a new query is submitted.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.AlbumAdapter2;
import app.music.callback.AlbumsLoadListener;
import app.model.Album;
import app.music.task.AlbumListTask;

import com.briridor.music.MainActivity;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.RecyclerClickHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class AlbumsFragment3 extends Fragment {
    ApiClient api;
    RecyclerView albumList;
    AlbumAdapter2 albumAdapter;
    ArrayList<Album> albums;
    CircularProgressBar progressBar;
    FrameLayout emptyView;
    String errorMessage;
    SearchView searchView;

    String searchTypeDefault = "search";
    /**
     * Next page to request. It starts at 1, and the load callback advances it only after a
     * non-empty page arrives, so it is 2 once the first page has loaded.
     */
    int page = 1;
    /**
     * Set once a page comes back empty; scroll listeners check it to stop asking for more.
     */
    Boolean noResults = false;
    /**
     * Decides how refreshList applies new items: false rebuilds the adapter, true only notifies
     * the existing one.
     */
    Boolean searchMode = false;
    /**
     * Guards against overlapping loads; the load callback clears it when it handles a response.
     */
    Boolean loading = false;
    SearchView.OnQueryTextListener queryListener = new AlbumsQueryListener(this);

    public AlbumsFragment3() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_albums, container, false);

        // The ApiClient builds request URLs and performs item clicks, reporting them to the
        // listener given here.
        api = new ApiClient(getActivity(),new AlbumClickListener2(this));
        ((MainActivity)(getActivity())).getSupportActionBar().setTitle(getString(R.string.search_albums));

        // albums must exist before loadAlbums runs, because the callbacks and showEmptyState read
        // its size.
        albums = new ArrayList<>();

        emptyView = (FrameLayout) view.findViewById(R.id.fl_empty);
        progressBar = (CircularProgressBar) view.findViewById(R.id.pb_albums);

        albumList = (RecyclerView) view.findViewById(R.id.rv_albums);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);

        albumList.setLayoutManager(mLayoutManager);
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setHasFixedSize(true);

        //load more albums on scroll
        albumList.addOnScrollListener(new AlbumsScrollListener(this,mLayoutManager));

        //add item click listener
        albumList.addOnItemTouchListener(new RecyclerClickHelper(getActivity(),new AlbumItemClickListener2(this)));

        // The first load uses page 1 and the current AppState.searchQuery.
        loadAlbums();

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        // 9 combines the platform flags SHOW_AS_ACTION_IF_ROOM (1) and
        // SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8), so the search item sits in the bar when there
        // is room and its action view collapses back into the icon.
        MenuItemCompat.setShowAsAction(searchMenuItem, 9);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        searchView.setOnQueryTextListener(queryListener);
    }


    //load albums
    final void loadAlbums() {
        // Without a connection no task is started; the no-connection message makes showEmptyState
        // pick the internet error layout.
        if (api.isNetworkAvailable()) {

            AlbumsLoadListener callback = new AlbumsLoadCallback2(this);
            // Requests the "song_search" endpoint with page and the stored query, with "album"
            // selecting the result type; the other arguments are left empty.
            String url = api.request("song_search", page, "", "", AppState.searchQuery, "album", "", "", "", "", "", "", "", "", "", "", "", null);
            AlbumListTask songListTask = new AlbumListTask(callback, url);
            songListTask.execute();

        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }


    /**
     * Switches between the grid and the empty panel by the size of albums. With no albums it picks
     * the error layout whose string resource equals errorMessage, so errorMessage must already
     * hold one of the three messages below.
     */
    public void showEmptyState() {
        if (albums.size() > 0) {
            albumList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            albumList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            // Clears any earlier error layout so repeated calls leave only one panel.
            emptyView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = null;

            if (errorMessage.equals(getString(R.string.err_no_albums_found)))
                view = inflater.inflate(R.layout.layout_err_nodata, null);
            else if (errorMessage.equals(getString(R.string.err_internet_not_conn)))
                view = inflater.inflate(R.layout.layout_err_internet, null);
            else if (errorMessage.equals(getString(R.string.err_server)))
                view = inflater.inflate(R.layout.layout_err_server, null);

            ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            // The retry button reruns loadAlbums with the current page and query.
            view.findViewById(R.id.btn_empty_try).setOnClickListener(new AlbumsRetryListener2(this));

            emptyView.addView(view);
        }
    }


    /**
     * Method called to refresh list
     */
    final void refreshList() {
        // With searchMode false, a new adapter is built over albums and the empty state is checked
        // again. With it true, the existing adapter is only notified, which needs an adapter set
        // by an earlier call.
        if (!searchMode) {
            albumAdapter = new AlbumAdapter2(getActivity(), albums, true);
            albumList.setAdapter(albumAdapter);
            showEmptyState();
        } else {
            albumAdapter.notifyDataSetChanged();
        }
    }

}
