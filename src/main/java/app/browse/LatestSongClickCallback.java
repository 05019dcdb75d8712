package app.browse;

import app.music.callback.ItemActionListener;

class LatestSongClickCallback implements ItemActionListener {
    final LatestSongsFragment fragment;

    LatestSongClickCallback(LatestSongsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRetry() {

    }

    @Override
    public void onSelect(int position) {
        fragment.api.handleClick(position,"");
    }
}
