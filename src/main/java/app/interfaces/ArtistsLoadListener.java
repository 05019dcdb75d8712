package app.interfaces;

import app.model.Artist;

import java.util.ArrayList;

/**
 * Artist load callbacks: onEmpty, then onResult with number and the parsed list.
 */
public interface ArtistsLoadListener {
    void onEmpty();

    void onResult(String number, ArrayList<Artist> data);
}
