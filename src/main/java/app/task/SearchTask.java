/*
 * Runs a combined search request in the background and fills three lists from its songs, artists
 * and albums arrays, in that order. showSearchLoading runs first on the UI thread. onSearchLoaded
 * then gets the status and all three lists.
 */
package app.task;

import android.os.AsyncTask;

import app.data.model.Song;
import app.listener.SearchLoadListener;
import app.model.Album;
import app.model.Artist;
import app.music.task.SongsSearchTask;

import com.briridor.utils.ApiClient;

import org.json.JSONObject;

import java.util.ArrayList;

public class SearchTask extends AsyncTask<String, Void, String> {
    private final SearchLoadListener listener;
    private final String request;
    private final ArrayList<Song> songs = new ArrayList<>();
    private final ArrayList<Artist> artists = new ArrayList<>();
    private final ArrayList<Album> albums = new ArrayList<>();

    public SearchTask(SearchLoadListener listener, String request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        listener.showSearchLoading();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject answer = new JSONObject(ApiClient.send(request));
            songs.addAll(SongsSearchTask.parseSongs(answer.getJSONArray("songs")));
            artists.addAll(ApiClient.parseItems(answer.getJSONArray("artists"), Artist::new));
            albums.addAll(ApiClient.parseItems(answer.getJSONArray("albums"), Album::new));
            return answer.getString("status");
        } catch (Exception e) {
            // Lists filled before a failure keep their items: for example, if the albums array is
            // missing, the songs and artists are still delivered, with status "0".
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onSearchLoaded(status, songs, artists, albums);
    }
}
