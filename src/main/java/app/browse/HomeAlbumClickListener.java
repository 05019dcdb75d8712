/*
 * Passes a tap on a home album row to the owner's API client, tagging the click with the albums
 * string as its source.
 */
package app.browse;

import android.view.View;

import com.briridor.music.R;
import com.briridor.utils.RecyclerClickHelper;

class HomeAlbumClickListener implements RecyclerClickHelper.OnItemClickListener {
    final HomeFragment owner;
    HomeAlbumClickListener(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onItemClick(View v, int position) {
        owner.apiClient.handleClick(position, owner.getString(R.string.albums));
    }
}
