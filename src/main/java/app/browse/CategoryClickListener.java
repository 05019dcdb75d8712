/*
 * Opens the category detail activity for an artist or album picked from search results. The
 * call_from label decides which owner list is read and which type label is sent.
 */
package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;
import com.briridor.music.R;
import com.briridor.music.SongByCatActivity;

class CategoryClickListener implements ItemClickCallback {
    final SearchFragment owner;
    CategoryClickListener(SearchFragment owner) { this.owner = owner; }

    @Override
    public void onItemClick(int position, String call_from) {
        Intent detailIntent = new Intent(owner.getActivity(), SongByCatActivity.class);
        // call_from must equal the artist or albums string. Any other value still starts the
        // activity, but with no type, id or name extras.
        if (call_from.equals(owner.getString(R.string.artist))) {
            detailIntent.putExtra("type", owner.getString(R.string.artist));
            // The position indexes the owner's artists list, so that list must still hold the
            // tapped item.
            detailIntent.putExtra("id", owner.artists.get(position).getId());
            detailIntent.putExtra("name", owner.artists.get(position).getName());
        } else if (call_from.equals(owner.getString(R.string.albums))) {
            detailIntent.putExtra("type", owner.getString(R.string.albums));
            detailIntent.putExtra("id", owner.albums.get(position).getId());
            detailIntent.putExtra("name", owner.albums.get(position).getName());
        }
        owner.startActivity(detailIntent);
    }

}
