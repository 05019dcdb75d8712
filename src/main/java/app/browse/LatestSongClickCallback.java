/*
 * Adapter callback for LatestSongsFragment: a tapped item goes to ApiClient.handleClick with its
 * position, and an empty list needs no action here.
 */
package app.browse;

import app.callback.ItemActionListener;

class LatestSongClickCallback implements ItemActionListener {
    final LatestSongsFragment fragment;

    LatestSongClickCallback(LatestSongsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onListEmpty() {

    }

    @Override
    public void onItemClick(int position) {
        fragment.api.handleClick(position,"");
    }
}
