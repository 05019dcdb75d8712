/*
 * Forwards taps on the recent list to the fragment's ApiClient with the tapped position and an
 * empty string; the empty-list callback does nothing.
 */
package app.browse;

import app.callback.ItemActionListener;

class RecentItemListener implements ItemActionListener {
    final RecentFragment fragment;

    RecentItemListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        this.fragment.apiClient.handleClick(position, "");
    }

    @Override
    public void onListEmpty() {
    }
}
