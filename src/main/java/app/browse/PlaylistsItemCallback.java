/*
 * Adapter callback for MyPlaylistFragment: an emptied list makes the fragment update its empty
 * state, and a tap goes to ApiClient.handleClick with the position.
 */
package app.browse;

import app.callback.ItemActionListener;

class PlaylistsItemCallback implements ItemActionListener {
    final MyPlaylistFragment fragment;

    PlaylistsItemCallback(MyPlaylistFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onListEmpty() {
        this.fragment.updateEmptyState();
    }

    @Override
    public void onItemClick(int position) {
        this.fragment.api.handleClick(position,"");
    }
}
