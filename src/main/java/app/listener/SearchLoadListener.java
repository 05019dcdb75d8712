package app.listener;

import app.data.model.Song;
import app.model.Album;
import app.model.Artist;

import java.util.ArrayList;

/**
 * SearchTask calls showSearchLoading before the request. onSearchLoaded lists may be partly filled
 * on "0".
 */
public interface SearchLoadListener {
    void showSearchLoading();

    void onSearchLoaded(String result, ArrayList<Song> songs, ArrayList<Artist> artists, ArrayList<Album> albums);
}
