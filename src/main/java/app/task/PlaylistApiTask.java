/*
 * Posts one prepared request in the background and parses its playlists array into Album3 items.
 * The status and the list are passed to a PlaylistsLoadListener on the UI thread, whose onEmpty
 * runs before the request.
 */
package app.task;

import android.os.AsyncTask;

import app.model.Album3;
import app.music.callback.PlaylistsLoadListener;

import com.briridor.utils.ApiClient;

import org.json.JSONObject;

import java.util.ArrayList;

public class PlaylistApiTask extends AsyncTask<String, Void, String> {
    private final PlaylistsLoadListener listener;
    private final String request;
    private final ArrayList<Album3> playlists = new ArrayList<>();

    public PlaylistApiTask(PlaylistsLoadListener listener, String request) {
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
            playlists.addAll(ApiClient.parseItems(answer.getJSONArray("playlists"), Album3::new));
            // When the status key is absent, the playlists parsed just before are still handed
            // over, with status "0".
            return answer.getString("status");
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onPlaylistsLoaded(status, playlists);
    }
}
