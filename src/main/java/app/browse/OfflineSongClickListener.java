/*
 * Opens SongByOfflineActivity for the item tapped in OfflineFragment, passing its id and name and
 * the albums label as the type.
 */
package app.browse;

import android.content.Intent;

import com.briridor.music.R;
import com.briridor.music.SongByOfflineActivity;

import app.callback.ItemClickCallback;

class OfflineSongClickListener implements ItemClickCallback {
    final OfflineFragment fragment;

    OfflineSongClickListener(OfflineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String name) {
        Intent intent = new Intent(fragment.getActivity(), SongByOfflineActivity.class);
        // Reads through the adapter, so position is taken against the adapter's current item list.
        intent.putExtra("id", fragment.adapter.getItem(position).getId());
        intent.putExtra("name", fragment.adapter.getItem(position).getName());
        // The type extra is the localized albums string, not a fixed key.
        intent.putExtra("type", fragment.getString(R.string.albums));
        fragment.startActivity(intent);
    }
}
