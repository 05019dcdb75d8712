/*
 * Starts SongByCatActivity from the artist albums screen and picks the extras by the type string.
 * An empty type opens the album at the clicked position. "all" opens the fragment's artist and
 * ignores the position.
 */
package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;

import com.briridor.music.R;
import com.briridor.music.SongByCatActivity;

class ArtistClickListener implements ItemClickCallback {
    final ArtistAlbumsFragment fragment;

    ArtistClickListener(ArtistAlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        Intent intent = new Intent(fragment.getActivity(), SongByCatActivity.class);
        // A type other than these two adds no extras, yet the activity still starts below.
        switch (type) {
            case "":
                intent.putExtra("type", fragment.getString(R.string.albums));
                intent.putExtra("id", fragment.albumAdapter.getItem(position).getId());
                intent.putExtra("name", fragment.albumAdapter.getItem(position).getName());
                break;
            case "all":
                intent.putExtra("type", fragment.getString(R.string.artist));
                intent.putExtra("id", fragment.artist.getId());
                intent.putExtra("name", fragment.artist.getName());
                break;
        }
        fragment.startActivity(intent);
    }
}
