/*
 * Asks the owner for the next album page when scrolling nears the end of the list, unless the end
 * was already reached.
 */
package app.browse;

import android.support.v7.widget.LinearLayoutManager;

import com.briridor.utils.EndlessScrollListener;

class AlbumScrollListener extends EndlessScrollListener {
    final AlbumsFragment owner;
    AlbumScrollListener(AlbumsFragment owner, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.owner = owner;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!owner.isOver) {
            // Tells the load callback that results are appended to the existing adapter, not put
            // in a new one.
            owner.isLoadMore = true;
            owner.loadAlbums();
        }
    }
}
