/*
 * Sends taps from a list built by HomeLoadCallback to the owner's ApiClient, labelled with the
 * recent string. Its empty-list notice does nothing.
 */
package app.browse;

import app.callback.ItemActionListener;
import com.briridor.music.R;

class ArtistItemListener implements ItemActionListener {
    final HomeLoadCallback callback;

    ArtistItemListener(HomeLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(int position) {
        callback.owner.apiClient.handleClick(position, callback.owner.getString(R.string.recent));
    }

    @Override
    public void onListEmpty() {
    }
}
