package app.browse;

import app.callback.ItemActionListener;

class RecentItemListener implements ItemActionListener {
    final RecentFragment fragment;

    RecentItemListener(RecentFragment fragment) {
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
