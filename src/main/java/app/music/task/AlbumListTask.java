package app.music.task;

import android.os.AsyncTask;

import app.model.Album;
import app.music.callback.AlbumsLoadListener;

import com.briridor.utils.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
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

    public static ArrayList<Album> parseAlbums(JSONArray items) throws JSONException {
        ArrayList<Album> albums = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject o = items.getJSONObject(i);
            albums.add(new Album(o.getString("id"), o.getString("name"), o.getString("image")));
        }
        return albums;
    }

    @Override
    protected void onPreExecute() {
        listener.onEmpty();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject answer = new JSONObject(ApiClient.send(request));
            albums.addAll(parseAlbums(answer.getJSONArray("albums")));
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
