/*
 * Opens the album detail activity when an album in the owning fragment's grid is tapped, sending
 * the albums label as "type" plus the tapped album's id and name as extras.
 */
package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;
import com.briridor.music.R;
import com.briridor.music.SongByCatActivity;

class AlbumItemClickListener implements ItemClickCallback {
    final AlbumsFragment2 owner;
    AlbumItemClickListener(AlbumsFragment2 owner) { this.owner = owner; }

    @Override
    public void onItemClick(int position, String call_from) {
        Intent detailIntent = new Intent(owner.getActivity(), SongByCatActivity.class);
        detailIntent.putExtra("type", owner.getString(R.string.albums));
        // The position indexes the adapter's current items, and call_from is ignored because this
        // grid only holds albums.
        detailIntent.putExtra("id", owner.albumsAdapter.getItem(position).getId());
        detailIntent.putExtra("name", owner.albumsAdapter.getItem(position).getName());
        owner.startActivity(detailIntent);
    }

}
