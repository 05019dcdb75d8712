/*
 * Shows recently played songs from the local database as a list and adds a search action to the
 * toolbar. When there are no songs, it shows a no-data message instead. The songs are stored in
 * the shared AppState.recentSongs field, and the adapter receives that same list object. Song
 * clicks, item actions and search queries go to helper listener objects, each of which is given
 * this fragment.
 */
package app.browse;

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

import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.DatabaseHelper;

public class RecentFragment extends Fragment {

    ApiClient apiClient;
    RecyclerView recyclerView;
    SongAdapter2 adapter;
    SearchView searchView;
    String listName = "recent_tab";
    /**
     * Created once per fragment instance and reused every time the options menu is rebuilt.
     */
    SearchView.OnQueryTextListener queryListener = new RecentSearchListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        setHasOptionsMenu(true);
        apiClient = new ApiClient(getActivity(), new RecentSongClickListener(this));
        // Reloads the recent songs from the database each time the view is created, replacing the
        // list stored in AppState.recentSongs.
        AppState.recentSongs = new DatabaseHelper(getActivity()).getRecents(true, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recent);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        FrameLayout emptyView = (FrameLayout) view.findViewById(R.id.fl_empty);
        adapter = new SongAdapter2(getActivity(), AppState.recentSongs, new RecentItemListener(this), "online");
        recyclerView.setAdapter(adapter);
        // This check runs only when the view is built; nothing in this class switches the list and
        // the empty view back later.
        if (AppState.recentSongs.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            View errorView = inflater.inflate(R.layout.layout_err_nodata, null);
            ((TextView) errorView.findViewById(R.id.tv_empty_msg)).setText(getString(R.string.err_no_songs_found));
            // The retry button is hidden because the songs come from local storage, so there is no
            // request to repeat.
            errorView.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
            emptyView.addView(errorView);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu first keeps items added by the activity or other fragments from
        // appearing beside this search item.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        // The search view is kept in a field so it stays reachable after the menu is built.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
