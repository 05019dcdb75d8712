package app.browse;

import app.music.callback.ItemActionListener;

class PlaylistsItemCallback implements ItemActionListener {
    final MyPlaylistFragment fragment;

    PlaylistsItemCallback(MyPlaylistFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRetry() {
        this.fragment.updateEmptyState();
    }

    @Override
    public void onSelect(int position) {
        this.fragment.api.handleClick(position,"");
    }
}
