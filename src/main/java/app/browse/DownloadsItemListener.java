package app.browse;

import app.callback.ItemActionListener;

class DownloadsItemListener implements ItemActionListener {
    final DownloadsFragment fragment;

    DownloadsItemListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        this.fragment.apiClient.handleItemClick(position, "");
    }

    @Override
    public void onCleared() {
    }
}
