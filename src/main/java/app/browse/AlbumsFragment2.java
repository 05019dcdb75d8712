/*
 * Shows albums fetched from the server in a two-column grid, with a search box in the menu.
 * onCreateView binds the views and attaches the touch, scroll and menu listeners, then starts the
 * first load. loadAlbums runs an AlbumListTask for currentPage when the network is up; otherwise
 * it records an error and shows the empty view. setupAdapter builds a new adapter while
 * needsReload is false, and otherwise only notifies the existing one. updateEmptyView swaps
 * between the grid and an error layout. The albums list, page counter and flags are shared with
 * the listener and callback objects that receive this fragment.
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

import app.adapter.AlbumAdapter2;

import app.model.Album;
import app.music.task.AlbumListTask;

import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.RecyclerClickHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class AlbumsFragment2 extends Fragment {

    AlbumAdapter2 albumsAdapter;
    ArrayList<Album> albums;
    RecyclerView albumsRecycler;
    FrameLayout emptyFrame;
    /**
     * updateEmptyView matches this text against string resources to pick an error layout, so it
     * must hold one of those exact strings whenever the list is empty.
     */
    String errorMessage;
    CircularProgressBar progressBar;
    ApiClient apiClient;
    /**
     * Page number sent with each album_list request; it starts at 1.
     */
    int currentPage = 1;
    Boolean noResults = false;
    GridLayoutManager gridLayoutManager;
    /**
     * When true, setupAdapter keeps the current adapter and only signals a data change instead of
     * binding a new one.
     */
    Boolean needsReload = false;
    Boolean isLoadingMore = false;
    SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_albums, container, false);
        apiClient = new ApiClient(getActivity(), new AlbumItemClickListener(this));
        albums = new ArrayList<>();
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.pb_albums);
        emptyFrame = (FrameLayout) rootView.findViewById(R.id.fl_empty);
        albumsRecycler = (RecyclerView) rootView.findViewById(R.id.rv_albums);
        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeLookupImpl(this));
        albumsRecycler.setLayoutManager(gridLayoutManager);
        albumsRecycler.setItemAnimator(new DefaultItemAnimator());
        albumsRecycler.setHasFixedSize(true);
        albumsRecycler.addOnItemTouchListener(new RecyclerClickHelper(getActivity(),
                new BlankSearchClickListener(this)));
        albumsRecycler.addOnScrollListener(
                new InfiniteScrollListener(this, gridLayoutManager));
        // The first load starts here; its result comes back through the task's callback, not
        // through this method.
        loadAlbums();
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Built along with the fragment so that onCreateOptionsMenu attaches the same listener each
     * time the menu is rebuilt.
     */
    SearchView.OnQueryTextListener queryListener = new AlbumSearchSubmitListener(this);

    final void setupAdapter() {
        // The first time, a fresh adapter is bound and the empty view is recomputed. With
        // needsReload set, the existing adapter is only told its data changed, and the empty view
        // is left as it is.
        if(!needsReload) {
            albumsAdapter = new AlbumAdapter2(getActivity(), albums, true);
            albumsRecycler.setAdapter(albumsAdapter);
            updateEmptyView();
        } else {
            albumsAdapter.notifyDataSetChanged();
        }
    }

    final void loadAlbums() {
        if(apiClient.isNetworkAvailable()) {
            // The page number goes both into the request and, as a string, to execute.
            new AlbumListTask(new AlbumsLoadCallback(this), apiClient.request("album_list", currentPage, "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", null)).execute(String.valueOf(currentPage));
        } else {
            // Offline, no task runs, so the error text is set here before updateEmptyView reads
            // it.
            errorMessage = getString(R.string.err_internet_not_conn);
            updateEmptyView();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu, leaving only the search item
        // inflated next.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        searchView = (SearchView)menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    /**
     * Any album at all shows the grid and hides the error frame. An empty list shows a single
     * freshly inflated layout, chosen by matching errorMessage against the no-albums, no-internet
     * and server error strings.
     */
    public void updateEmptyView() {
        if(albums.size() > 0) {
            albumsRecycler.setVisibility(View.VISIBLE);
            emptyFrame.setVisibility(View.GONE);
        } else {
            View emptyView = null;
            albumsRecycler.setVisibility(View.GONE);
            emptyFrame.setVisibility(View.VISIBLE);
            // Drops the previous error view so that repeated calls don't stack layouts in the
            // frame.
            emptyFrame.removeAllViews();
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if(errorMessage.equals(getString(R.string.err_no_albums_found))) {
                emptyView = inflater.inflate(R.layout.layout_err_nodata, null);
            } else if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
                emptyView = inflater.inflate(R.layout.layout_err_internet, null);
            } else if(errorMessage.equals(getString(R.string.err_server))) {
                emptyView = inflater.inflate(R.layout.layout_err_server, null);
            }
            TextView errView = (TextView)emptyView.findViewById(R.id.tv_empty_msg);
            errView.setText(errorMessage);
            // The try button calls loadAlbums again, using the current page.
            emptyView.findViewById(R.id.btn_empty_try).setOnClickListener(
                    new AlbumsRetryListener(this));
            emptyFrame.addView(emptyView);
        }
    }
}
