/*
 * Opens the song list for an album when an item callback fires. It reads the album at the clicked
 * position from the owning fragment's adapter and starts SongByCatActivity with type, id and name
 * extras.
 */
package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;

import com.briridor.music.R;
import com.briridor.music.SongByCatActivity;

class AlbumClickListener2 implements ItemClickCallback {
    final AlbumsFragment3 owner;

    AlbumClickListener2(AlbumsFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, String type) {
        Intent intent = new Intent(owner.getActivity(), SongByCatActivity.class);
        intent.putExtra("type", owner.getString(R.string.albums));
        intent.putExtra("id", owner.albumAdapter.getItem(position).getId());
        intent.putExtra("name", owner.albumAdapter.getItem(position).getName());
        owner.startActivity(intent);
    }
}
