/*
 * Runs one song request in the background and delivers its status and parsed songs to a
 * SongsLoadListener, calling onEmpty first on the UI thread. HomeTask and SearchTask also use the
 * static parseSongs to read their own song arrays.
 */
package app.music.task;

import android.os.AsyncTask;

import app.data.model.Song;
import app.music.callback.SongsLoadListener;

import com.briridor.utils.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class SongsSearchTask extends AsyncTask<String, Void, String> {
    private final SongsLoadListener listener;
    private final String request;
    private final ArrayList<Song> songs = new ArrayList<>();

    public SongsSearchTask(SongsLoadListener listener, String request) {
        this.listener = listener;
        this.request = request;
    }

    public static ArrayList<Song> parseSongs(JSONArray items) throws JSONException {
        ArrayList<Song> songs = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject o = items.getJSONObject(i);
            // Every key is required. A single missing key throws JSONException, and the partial
            // list built here is discarded along with the exception.
            songs.add(new Song(o.getString("id"), o.getString("cat_id"), o.getString("cat_name"), o.getString("artist"),
                    o.getString("url"), o.getString("image"), o.getString("image_small"), o.getString("title"),
                    o.getString("duration"), o.getString("desc"), o.getString("total_rate"), o.getString("avg_rate"),
                    o.getString("views"), o.getString("downloads")));
        }
        return songs;
    }

    @Override
    protected void onPreExecute() {
        listener.onEmpty();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject answer = new JSONObject(ApiClient.send(request));
            songs.addAll(parseSongs(answer.getJSONArray("songs")));
            return answer.getString("status");
        } catch (Exception e) {
            // Any failure, from network to parsing, reports status "0" together with whatever the
            // songs list holds; the list is empty if parseSongs threw.
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onSongsLoaded(status, songs);
    }
}
