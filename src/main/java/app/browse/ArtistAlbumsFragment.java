/*
 * Lists one artist's albums in a two-column grid that keeps loading further pages as the user
 * scrolls. The artist comes from the fragment arguments. loadAlbums requests "artist_album_list"
 * pages through AlbumListTask, and ArtistAlbumsLoadCallback appends the results, advances page and
 * calls refreshList or showEmptyState. Scrolling goes through ArtistAlbumsScrollListener and
 * ScrollReloadRunnable, which set loading and searchMode before asking for the next page.
 * Submitting a search opens AlbumsFragment3 on top of this screen rather than filtering this list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.AlbumAdapter2;
import app.music.callback.AlbumsLoadListener;
import app.model.Album;
import app.model.Artist;
import app.music.task.AlbumListTask;

import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.RecyclerClickHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class ArtistAlbumsFragment extends Fragment {

    ApiClient api;
    RecyclerView albumList;
    AlbumAdapter2 albumAdapter;
    ArrayList<Album> albums;
    Artist artist;
    CircularProgressBar progressBar;
    TextView artistName;
    LinearLayout allSongsButton;
    FrameLayout emptyView;
    GridLayoutManager layoutManager;

    String errorMessage;
    SearchView searchView;

    /**
     * Next page to request; the load callback advances it after each non-empty page.
     */
    int page = 1;
    /**
     * Becomes true when a page comes back empty, which stops further scroll loads.
     */
    Boolean noResults = false;
    /**
     * False until the first scroll-triggered load. From then on, refreshList only notifies the
     * existing adapter instead of replacing it.
     */
    Boolean searchMode = false;
    /**
     * The scroll listener sets it before a load and the callback clears it, so scrolling starts
     * only one page request at a time.
     */
    Boolean loading = false;
    SearchView.OnQueryTextListener queryListener = new ArtistAlbumsSearchListener(this);

    public ArtistAlbumsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_albums_by_art, container, false);

        api = new ApiClient(getActivity(),new ArtistClickListener(this));

        albums = new ArrayList<>();
        Bundle bundle = getArguments();
        // Requires arguments holding a serializable Artist under "item", as ArtistsSelectCallback
        // supplies; its name and id are used below.
        this.artist = (Artist)bundle.getSerializable("item");

        progressBar = (CircularProgressBar) view.findViewById(R.id.pb_albums);
        emptyView = (FrameLayout) view.findViewById(R.id.fl_empty);

        artistName = (TextView) view.findViewById(R.id.tv_artist);
        allSongsButton = (LinearLayout) view.findViewById(R.id.ll_artist_all_songs);

        albumList = (RecyclerView) view.findViewById(R.id.rv_albums);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        // AlbumSpanSizeLookup2 supplies the span size for each position instead of a fixed one
        // cell per item.
        layoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup2(this));

        // With nested scrolling off, the grid does not hand its scroll to an enclosing scrolling
        // parent.
        albumList.setNestedScrollingEnabled(false);
        albumList.setLayoutManager(layoutManager);
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setHasFixedSize(true);

        artistName.setText(artist.getName());

        allSongsButton.setOnClickListener(new AllArtistsClickListener(this));

        albumList.addOnItemTouchListener(new RecyclerClickHelper(getActivity(),new ArtistAlbumClickListener(this)));

        // The scroll listener reads loading and noResults to decide when to fetch the next page.
        albumList.addOnScrollListener(new ArtistAlbumsScrollListener(this,layoutManager));

        // The first load uses page 1.
        loadAlbums();

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        // 9 is SHOW_AS_ACTION_IF_ROOM (1) plus SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8): the item
        // shows when there is room and its search view collapses into the icon.
        MenuItemCompat.setShowAsAction(searchMenuItem, 9);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        // Submitting a query here opens the album search screen rather than filtering this
        // artist's list.
        searchView.setOnQueryTextListener(queryListener);
    }

    final void loadAlbums() {
        // Offline, no task runs and showEmptyState shows the internet error layout.
        if (api.isNetworkAvailable()) {

            AlbumsLoadListener callback = new ArtistAlbumsLoadCallback(this);
            // The artist id goes in the fourth argument to select that artist's albums for the
            // current page.
            AlbumListTask songListTask = new AlbumListTask(callback, api.request("artist_album_list",  page, "", artist.getId(), "", "", "", "", "", "", "", "", "", "", "", "", "", null));
            // Unlike the album search screen, this one also passes the page number as the task's
            // execute argument.
            songListTask.execute(String.valueOf(page));

        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }


    /**
     * Shows the grid when albums has items. Otherwise it fills the empty panel with the layout
     * whose string matches errorMessage, so a matching message must be set first.
     */
    public void showEmptyState() {
        if (albums.size() > 0) {
            albumList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            albumList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            // Removes the previous error layout so retries do not stack panels.
            emptyView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = null;

            if (errorMessage.equals(getString(R.string.err_no_albums_found)))
                view = inflater.inflate(R.layout.layout_err_nodata, null);
            else if (errorMessage.equals(getString(R.string.err_internet_not_conn)))
                view = inflater.inflate(R.layout.layout_err_internet, null);
            else if (errorMessage.equals(getString(R.string.err_server)))
                view = inflater.inflate(R.layout.layout_err_server, null);

            ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            // Retry reruns loadAlbums for the same artist and page.
            view.findViewById(R.id.btn_empty_try).setOnClickListener(new ArtistAlbumsRetryListener(this));

            emptyView.addView(view);
        }
    }

    final void refreshList() {
        // Outside search mode the adapter is rebuilt over the whole albums list. After the first
        // scroll load only notifications are sent, which needs an adapter set earlier.
        if (!searchMode) {
            albumAdapter = new AlbumAdapter2(getActivity(), albums,true);
            albumList.setAdapter(albumAdapter);
            showEmptyState();
        } else {
            albumAdapter.notifyDataSetChanged();
        }
    }

}
