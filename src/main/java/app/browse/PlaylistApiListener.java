/*
 * Opens the song list for a tapped local playlist. It passes the whole playlist item from the
 * fragment's adapter as the "item" extra.
 */
package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;

import com.briridor.music.SongByOFFPlaylistActivity;

class PlaylistApiListener implements ItemClickCallback {
    final PlaylistsFragment fragment;

    PlaylistApiListener(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String name) {
        Intent intent = new Intent(this.fragment.getActivity(), SongByOFFPlaylistActivity.class);
        intent.putExtra("item", this.fragment.adapter.getItem(position));
        this.fragment.startActivity(intent);
    }
}
