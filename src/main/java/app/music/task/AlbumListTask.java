/*
 * Sends a prepared request string in the background and parses the albums array into Album
 * objects. It then hands the response status and the list to an AlbumsLoadListener on the UI
 * thread. onEmpty fires first, before the request.
 */
package app.music.task;

import android.os.AsyncTask;

import app.model.Album;
import app.music.callback.AlbumsLoadListener;

import com.briridor.utils.ApiClient;

import org.json.JSONObject;

import java.util.ArrayList;

public class AlbumListTask extends AsyncTask<String, Void, String> {
    private final AlbumsLoadListener listener;
    private final String request;
    private final ArrayList<Album> albums = new ArrayList<>();

    public AlbumListTask(AlbumsLoadListener listener, String request) {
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
            albums.addAll(ApiClient.parseItems(answer.getJSONArray("albums"), Album::new));
            // If the status key is missing, the albums already parsed are still delivered, but
            // with status "0".
            return answer.getString("status");
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onAlbumsLoaded(status, albums);
    }
}
