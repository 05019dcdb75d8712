/*
 * Opens SongByMyPlaylistActivity for the playlist tapped in MyPlaylistFragment.
 */
package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;

import com.briridor.music.SongByMyPlaylistActivity;

class PlaylistSelectCallback implements ItemClickCallback {
    final MyPlaylistFragment fragment;

    PlaylistSelectCallback(MyPlaylistFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(int position, String name) {
        Intent iv = new Intent(this.fragment.getActivity(), SongByMyPlaylistActivity.class);
        // The extra is the adapter's item at the tapped position, passed under "item".
        iv.putExtra("item",this.fragment.adapter.getItem(position));
        this.fragment.startActivity(iv);
    }
}
