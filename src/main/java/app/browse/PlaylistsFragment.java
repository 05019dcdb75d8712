/*
 * Shows the user's playlists from the local database in a two-column grid, with search and an add
 * button. The list is read in onCreateView, then read again whenever the page becomes visible and
 * on every resume after the first. showAddPlaylistDialog builds a borderless dialog whose add
 * button goes to CreatePlaylistClickListener and whose close icon goes to DialogDismissListener,
 * then raises the keyboard. updateEmptyView switches between the grid and a no-playlist message.
 */
package app.browse;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.PlaylistAdapter;
import app.data.model.Playlist;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.DatabaseHelper;

import java.util.ArrayList;

public class PlaylistsFragment extends Fragment {

    RecyclerView recyclerView;
    FrameLayout emptyLayout;
    Button addButton;
    SearchView searchView;
    PlaylistAdapter adapter;
    ArrayList<Playlist> playlists;
    /**
     * False until the first onResume, so the resume that follows onCreateView does not reload data
     * that was just read.
     */
    Boolean hasResumed = false;
    SearchView.OnQueryTextListener queryTextListener = new PlaylistSearchListener(this);
    ApiClient apiClient;
    DatabaseHelper dbHelper;

    public static PlaylistsFragment newInstance(int position) {
        return new PlaylistsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_playlist, container, false);
        this.dbHelper = new DatabaseHelper(this.getActivity());
        this.apiClient = new ApiClient(this.getActivity(), new PlaylistApiListener(this));
        this.playlists = new ArrayList();
        // Filled before the adapter is built, so the first draw already has data.
        this.playlists.addAll(this.dbHelper.getPlaylists(false));
        this.addButton = (Button)view.findViewById(R.id.button_add_myplaylist);
        this.emptyLayout = (FrameLayout)view.findViewById(R.id.fl_empty);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.rv_myplaylist);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 2);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
        // Disabled so the grid does not take part in nested scrolling with its parent.
        this.recyclerView.setNestedScrollingEnabled(false);
        this.addButton.setOnClickListener(new AddPlaylistClickListener(this));
        // The adapter holds this same list object. Later reloads clear and refill it in place and
        // notify, so the field must not be reassigned.
        this.adapter = new PlaylistAdapter(this.getActivity(), this.playlists, new PlaylistItemListener(this), false);
        this.recyclerView.setAdapter(this.adapter);
        this.updateEmptyView();
        this.setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        this.searchView = (SearchView)menu.findItem(R.id.menu_search).getActionView();
        this.searchView.setOnQueryTextListener(this.queryTextListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // A pager may call this before onCreateView, when there is no adapter yet. In that case
        // the reload is skipped and onCreateView reads the data itself.
        if(visible && this.adapter != null) {
            this.playlists.clear();
            this.playlists.addAll(this.dbHelper.getPlaylists(false));
            this.adapter.notifyDataSetChanged();
            this.updateEmptyView();
        }

        super.setUserVisibleHint(visible);
    }

    final void showAddPlaylistDialog() {
        InputMethodManager inputMethodManager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Final so that the dialog can be handed to the click listeners built below.
        final Dialog dialog = new Dialog(this.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_add_playlist);
        EditText nameText = (EditText)dialog.findViewById(R.id.et_dialog_addplay);
        ImageView closeView = (ImageView)dialog.findViewById(R.id.iv_addplay_close);
        ((Button)dialog.findViewById(R.id.button_addplay_add)).setOnClickListener(new CreatePlaylistClickListener(this, nameText, dialog));
        closeView.setOnClickListener(new DialogDismissListener(this, dialog));
        // A transparent window background lets the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        // The size is set after show, with full width and wrapped height. The keyboard request is
        // then posted to run once the dialog window is up.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        (new Handler()).post(new ShowKeyboardRunnable(this, inputMethodManager, nameText));
    }

    /**
     * Unlike the other fragments here, the message is fixed to no-playlist-found and the retry
     * button is hidden.
     */
    final void updateEmptyView() {
        if(this.playlists.size() > 0) {
            this.emptyLayout.setVisibility(8);
            this.recyclerView.setVisibility(0);
        } else {
            this.emptyLayout.setVisibility(0);
            this.recyclerView.setVisibility(8);
            // Cleared first so that repeated calls do not stack error views.
            this.emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View errorView = inflater.inflate(R.layout.layout_err_nodata, (ViewGroup)null);
            ((TextView)errorView.findViewById(R.id.tv_empty_msg)).setText(this.getString(R.string.err_no_playlist_found));
            errorView.findViewById(R.id.btn_empty_try).setVisibility(8);
            this.emptyLayout.addView(errorView);
        }

    }

    @Override
    public void onResume() {
        // reload from the database on every resume after the first
        if(this.hasResumed && this.adapter != null) {
            // Refilled in place so that the adapter, which shares the list, sees the new rows.
            this.playlists.clear();
            this.playlists.addAll(this.dbHelper.getPlaylists(false));
            this.adapter.notifyDataSetChanged();
            this.updateEmptyView();
        } else {
            // The first resume only records itself, because onCreateView has just loaded the list.
            this.hasResumed = true;
        }

        super.onResume();
    }
}
