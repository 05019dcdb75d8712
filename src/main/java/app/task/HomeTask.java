/*
 * Loads the home screen data in one request: banners, each with its own songs, plus albums,
 * artists and songs. The sections are parsed in that order into separate lists. All four lists
 * then go to the HomeLoadListener together with the status, after showProgress has run on the UI
 * thread.
 */
package app.task;

import android.os.AsyncTask;

import app.data.model.Song;
import app.listener.HomeLoadListener;
import app.model.Album;
import app.model.Artist;
import app.model.RecentItem;
import app.music.task.SongsSearchTask;

import com.briridor.utils.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class HomeTask extends AsyncTask<String, Void, String> {
    private final HomeLoadListener listener;
    private final String request;
    private final ArrayList<RecentItem> banners = new ArrayList<>();
    private final ArrayList<Album> albums = new ArrayList<>();
    private final ArrayList<Artist> artists = new ArrayList<>();
    private final ArrayList<Song> songs = new ArrayList<>();

    public HomeTask(HomeLoadListener listener, String request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        listener.showProgress();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject answer = new JSONObject(ApiClient.send(request));
            // Each banner becomes a RecentItem whose songs come from its nested songs array
            // through SongsSearchTask.parseSongs.
            JSONArray items = answer.getJSONArray("banners");
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                banners.add(new RecentItem(o.getString("id"), o.getString("name"), o.getString("image"),
                        SongsSearchTask.parseSongs(o.getJSONArray("songs"))));
            }
            albums.addAll(ApiClient.parseItems(answer.getJSONArray("albums"), Album::new));
            artists.addAll(ApiClient.parseItems(answer.getJSONArray("artists"), Artist::new));
            songs.addAll(SongsSearchTask.parseSongs(answer.getJSONArray("songs")));
            return answer.getString("status");
        } catch (Exception e) {
            // A failure partway through keeps the sections parsed so far. For example, if the
            // artists array is missing, the banners and albums are still delivered with status "0"
            // and the artists and songs lists stay empty.
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onHomeLoaded(status, banners, albums, artists, songs);
    }
}
