/*
 * Opens the server-playlist song screen for the album that was tapped. It passes that album's id,
 * name and image from the owner's adapter as extras.
 */
package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;
import com.briridor.music.SongByServerPlaylistActivity;

class AlbumApiListener implements ItemClickCallback {
    final AlbumsFragment owner;
    AlbumApiListener(AlbumsFragment owner) { this.owner = owner; }

    @Override
    public void onItemClick(int position, String type) {
        Intent intent = new Intent(owner.getActivity(), SongByServerPlaylistActivity.class);
        intent.putExtra("id", owner.adapter.getItem(position).getId());
        intent.putExtra("name", owner.adapter.getItem(position).getName());
        intent.putExtra("image", owner.adapter.getItem(position).getImage());
        owner.startActivity(intent);
    }
}
