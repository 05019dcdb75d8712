/*
 * Forwards taps on the downloads list to the fragment's ApiClient with the tapped position and an
 * empty string; the empty-list callback does nothing.
 */
package app.browse;

import app.callback.ItemActionListener;

class DownloadsItemListener implements ItemActionListener {
    final DownloadsFragment fragment;

    DownloadsItemListener(DownloadsFragment fragment) {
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
