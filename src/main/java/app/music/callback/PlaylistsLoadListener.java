/*
 * PlaylistApiTask calls onEmpty before loading, then passes the status and the Album3 list.
 */
package app.music.callback;

import app.model.Album3;

import java.util.ArrayList;

public interface PlaylistsLoadListener {
    void onEmpty();

    void onPlaylistsLoaded(String result, ArrayList<Album3> items);
}
