/*
 * Shows albums fetched page by page from the playlist API in a two-column grid, with a search menu
 * and an error view when nothing can be shown. onCreateView builds the views and the ApiClient,
 * then calls loadAlbums. loadAlbums either starts a PlaylistApiTask for the current page or
 * records an offline message and shows the empty view. showAlbums builds the adapter on a first
 * load and only refreshes it on a load-more. The page, isOver and isLoadMore fields are
 * package-visible, so the helper listener classes that receive this fragment can share them.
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

import app.adapter.AlbumAdapter;
import app.model.Album3;
import app.task.PlaylistApiTask;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.RecyclerClickHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class AlbumsFragment extends Fragment {

    RecyclerView recyclerView;
    AlbumAdapter adapter;
    ArrayList<Album3> albums;
    GridLayoutManager layoutManager;
    CircularProgressBar progressBar;
    FrameLayout emptyLayout;
    /**
     * Current page number. It is sent twice per request: once inside the ApiClient request and
     * once as the task's string argument.
     */
    int page = 1;
    Boolean isOver;
    Boolean isLoadMore;
    String errorMessage;
    ApiClient apiClient;
    /**
     * Built during field initialisation with a reference to this fragment, but only attached to
     * the SearchView once onCreateOptionsMenu runs.
     */
    SearchView.OnQueryTextListener queryTextListener = new AlbumSearchListener(this);
    SearchView searchView;

    /**
     * The flags are boxed Booleans, so they are set here so that showAlbums never unboxes a null.
     */
    public AlbumsFragment() {
        this.isOver = false;
        this.isLoadMore = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_albums, container, false);
        // The client must exist before loadAlbums runs further down, because loadAlbums starts by
        // asking it whether the network is available.
        this.apiClient = new ApiClient(this.getActivity(), new AlbumApiListener(this));
        this.albums = new ArrayList();
        this.emptyLayout = (FrameLayout)view.findViewById(R.id.fl_empty);
        this.progressBar = (CircularProgressBar)view.findViewById(R.id.pb_albums);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.rv_albums);
        // Two columns. Span sizes for each position come from AlbumSpanSizeLookup, which is given
        // this fragment.
        this.layoutManager = new GridLayoutManager(this.getActivity(), 2);
        this.layoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addOnItemTouchListener(new RecyclerClickHelper(this.getActivity(), new AlbumClickListener(this)));
        this.recyclerView.addOnScrollListener(new AlbumScrollListener(this, this.layoutManager));
        // Runs only after every view is bound, because the offline branch calls updateEmptyView,
        // which touches recyclerView and emptyLayout.
        this.loadAlbums();
        this.setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first so that items inflated earlier by the activity or another fragment
        // do not appear next to this search item.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        this.searchView = (SearchView)menu.findItem(R.id.menu_search).getActionView();
        this.searchView.setOnQueryTextListener(this.queryTextListener);
    }

    /**
     * Also called again by the retry button through RetryClickListener, so it can run more than
     * once for the same page.
     */
    final void loadAlbums() {
        if(this.apiClient.isNetworkAvailable()) {
            (new PlaylistApiTask(new AlbumLoadListener(this), this.apiClient.request("playlist", this.page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null))).execute(new String[]{String.valueOf(this.page)});
        } else {
            // The message text is stored so that updateEmptyView can match it against the resource
            // strings and choose the internet-error layout.
            this.errorMessage = this.getString(R.string.err_internet_not_conn);
            this.updateEmptyView();
        }

    }

    /**
     * Precondition: a load-more needs an adapter left by an earlier first load. Example:
     * isLoadMore false creates the adapter and sets the empty view, while isLoadMore true only
     * notifies the existing one.
     */
    final void showAlbums() {
        if(!this.isLoadMore) {
            this.adapter = new AlbumAdapter(this.getActivity(), this.albums);
            this.recyclerView.setAdapter(this.adapter);
            this.updateEmptyView();
        } else {
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * With at least one album, 0 (VISIBLE) shows the list and 8 (GONE) hides the empty layout.
     * With none, one of three layouts is picked by comparing errorMessage to the no-playlist,
     * no-internet and server-error strings.
     */
    public void updateEmptyView() {
        if(this.albums.size() > 0) {
            this.recyclerView.setVisibility(0);
            this.emptyLayout.setVisibility(8);
        } else {
            this.recyclerView.setVisibility(8);
            this.emptyLayout.setVisibility(0);
            // Old error views are removed first so that repeated calls do not stack layouts.
            this.emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View errorView = null;
            if(this.errorMessage.equals(this.getString(R.string.err_no_playlist_found))) {
                errorView = inflater.inflate(R.layout.layout_err_nodata, (ViewGroup)null);
            } else if(this.errorMessage.equals(this.getString(R.string.err_internet_not_conn))) {
                errorView = inflater.inflate(R.layout.layout_err_internet, (ViewGroup)null);
            } else if(this.errorMessage.equals(this.getString(R.string.err_server))) {
                errorView = inflater.inflate(R.layout.layout_err_server, (ViewGroup)null);
            }

            ((TextView)errorView.findViewById(R.id.tv_empty_msg)).setText(this.errorMessage);
            // The retry button reloads the same page through RetryClickListener.
            errorView.findViewById(R.id.btn_empty_try).setOnClickListener(new RetryClickListener(this));
            this.emptyLayout.addView(errorView);
        }

    }
}
