/*
 * Fetches artists off the main thread and hands them to an ArtistsLoadListener. onEmpty fires
 * before the request and onResult gets the server status and the parsed artists. The request URL
 * comes from the constructor, so any arguments passed to execute are ignored.
 */
package app.asynctask;

import android.os.AsyncTask;

import app.interfaces.ArtistsLoadListener;
import app.model.Artist;

import com.briridor.utils.ApiClient;

import org.json.JSONObject;

import java.util.ArrayList;

public class ArtistSearchTask extends AsyncTask<String, Void, String> {
    private final ArtistsLoadListener listener;
    private final String request;
    /**
     * Filled in doInBackground and passed whole to the listener in onPostExecute.
     */
    private final ArrayList<Artist> artists = new ArrayList<>();

    public ArtistSearchTask(ArtistsLoadListener listener, String request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        listener.onEmpty();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject answer = new JSONObject(ApiClient.send(request));
            artists.addAll(ApiClient.parseItems(answer.getJSONArray("artists"), Artist::new));
            return answer.getString("status");
        } catch (Exception e) {
            // Any failure, from the network, the JSON or a missing key, becomes status "0", which
            // the listeners shown here treat as a server error.
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onResult(status, artists);
    }
}
