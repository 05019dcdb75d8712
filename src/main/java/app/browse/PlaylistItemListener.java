/*
 * Handles row actions for two kinds of owners. With a PlaylistsFragment, taps go to its ApiClient
 * with an empty label and empty-list notices refresh its empty view. With a HomeLoadCallback, taps
 * are labelled with the songs string and empty-list notices are ignored.
 */
package app.browse;

import app.callback.ItemActionListener;
import com.briridor.music.R;

class PlaylistItemListener implements ItemActionListener {
    final PlaylistsFragment fragment;
    final HomeLoadCallback callback;

    /**
     * Exactly one of fragment and callback is set, and the null checks below depend on that.
     */
    PlaylistItemListener(PlaylistsFragment fragment) {
        this.fragment = fragment;
        this.callback = null;
    }

    PlaylistItemListener(HomeLoadCallback callback) {
        this.fragment = null;
        this.callback = callback;
    }

    @Override
    public void onItemClick(int position) {
        if (fragment != null) {
            fragment.apiClient.handleClick(position, "");
        } else {
            callback.owner.apiClient.handleClick(position, callback.owner.getString(R.string.songs));
        }
    }

    @Override
    public void onListEmpty() {
        if (fragment != null) {
            fragment.updateEmptyView();
        }
    }
}
