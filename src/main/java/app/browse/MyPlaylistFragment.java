/*
 * Shows the user's saved playlists from the local database in a two-column grid, with a search
 * field that filters them and an empty-state message. showAddPlaylistDialog opens a dialog; its
 * add button writes a new playlist through DatabaseHelper, refreshes the shared playlists list and
 * calls updateEmptyState. The playlists list, adapter and playlistDb are shared with these helper
 * listeners.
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
import android.view.ViewGroup.LayoutParams;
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

public class MyPlaylistFragment extends Fragment {

    ApiClient api;
    Button addButton;
    PlaylistAdapter adapter;
    /**
     * Local store for playlists; PlaylistAddClickListener writes through it and gets the refreshed
     * list back.
     */
    DatabaseHelper playlistDb;
    /**
     * The adapter holds this same instance, so changes are made by clearing and refilling it,
     * never by reassigning it.
     */
    ArrayList<Playlist> playlists;
    RecyclerView recyclerView;
    SearchView searchView;
    FrameLayout emptyView;
    /**
     * Filters the adapter as the user types; it is attached when the options menu is built.
     */
    SearchView.OnQueryTextListener queryListener = new PlaylistSearchListener2(this);

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_playlist, container, false);

        playlistDb = new DatabaseHelper(getActivity());
        api = new ApiClient(getActivity(), new PlaylistSelectCallback(this));
        playlists = new ArrayList<>();
        // Loaded synchronously from the database while the view is created.
        playlists.addAll(playlistDb.getPlaylists(true));
        addButton = (Button) rootView.findViewById(R.id.button_add_myplaylist);
        emptyView = (FrameLayout) rootView.findViewById(R.id.fl_empty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_myplaylist);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off, so the grid does not pass its scroll on to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        addButton.setOnClickListener(new PlaylistsRetryListener(this));
        // Created once here; later changes reach it through notifyDataSetChanged on the same list.
        adapter = new PlaylistAdapter(getActivity(), playlists, new PlaylistsItemCallback(this), true);
        recyclerView.setAdapter(adapter);
        // Run after the adapter is set, so an empty database shows the no-playlist message at
        // once.
        updateEmptyState();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        // 9 combines SHOW_AS_ACTION_IF_ROOM (1) and SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8).
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds an untitled dialog with a name field, an add button and a close button. The add
     * button saves only a non-blank name; the close button just dismisses.
     */
    final void showAddPlaylistDialog() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        final Dialog build = new Dialog(getActivity());
        // requestWindowFeature must be called before setContentView, or Android throws.
        build.requestWindowFeature(Window.FEATURE_NO_TITLE);
        build.setContentView(R.layout.layout_dialog_add_playlist);
        EditText nameInput = (EditText) build.findViewById(R.id.et_dialog_addplay);
        ImageView closeButton = (ImageView) build.findViewById(R.id.iv_addplay_close);
        Button addButton = (Button) build.findViewById(R.id.button_addplay_add);

        addButton.setOnClickListener(new PlaylistAddClickListener(this, nameInput, build));
        closeButton.setOnClickListener(new PlaylistDialogCloseListener(this, build));
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        build.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        build.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        build.show();
        // Set after show(), since the window applies its size only once the dialog is displayed;
        // the dialog fills the width and wraps its height.
        build.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final EditText fef = nameInput;
        // show the keyboard once the dialog is on screen
        new Handler().post(new ShowKeyboardRunnable2(this, inputMethodManager, fef));
    }

    /**
     * Shows the grid when at least one playlist exists; otherwise it replaces the empty view's
     * contents with a no-playlist message.
     */
    final void updateEmptyState() {
        if (playlists.size() > 0) {
            emptyView.setVisibility(8);
            recyclerView.setVisibility(0);
            return;
        }
        emptyView.setVisibility(0);
        recyclerView.setVisibility(8);
        // Emptied first so that repeated calls show a single message.
        emptyView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emtpyView = inflater.inflate(R.layout.layout_err_nodata, null);
        ((TextView) emtpyView.findViewById(R.id.tv_empty_msg)).setText(getString(R.string.err_no_playlist_found));
        // The retry button is hidden, since an empty local list has nothing to retry.
        emtpyView.findViewById(R.id.btn_empty_try).setVisibility(8);
        emptyView.addView(emtpyView);
    }
}
