/*
 * SongsSearchTask calls onEmpty before loading, then passes the status and the songs.
 */
package app.music.callback;

import app.data.model.Song;

import java.util.ArrayList;

public interface SongsLoadListener {
    void onEmpty();

    void onSongsLoaded(String result, ArrayList<Song> items);
}
