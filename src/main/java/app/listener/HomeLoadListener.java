package app.listener;

import app.data.model.Song;
import app.model.Album;
import app.model.Artist;
import app.model.RecentItem;

import java.util.ArrayList;

/**
 * HomeTask calls showProgress before the request. The lists in onHomeLoaded may be partly filled
 * when the status is "0".
 */
public interface HomeLoadListener {
    void showProgress();

    void onHomeLoaded(String result, ArrayList<RecentItem> banners, ArrayList<Album> albums,
                      ArrayList<Artist> artists, ArrayList<Song> songs);
}
