/*
 * AlbumListTask calls onEmpty before loading, then passes the status and the albums.
 */
package app.music.callback;

import app.model.Album;

import java.util.ArrayList;

public interface AlbumsLoadListener {
    void onEmpty();

    void onAlbumsLoaded(String result, ArrayList<Album> items);
}
