package app.asynctask;

import android.os.AsyncTask;

import app.interfaces.ArtistsLoadListener;
import app.model.Artist;

import com.briridor.utils.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ArtistSearchTask extends AsyncTask<String, Void, String> {
    private final ArtistsLoadListener listener;
    private final String request;
    private final ArrayList<Artist> artists = new ArrayList<>();

    public ArtistSearchTask(ArtistsLoadListener listener, String request) {
        this.listener = listener;
        this.request = request;
    }

    public static ArrayList<Artist> parseArtists(JSONArray items) throws JSONException {
        ArrayList<Artist> artists = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject o = items.getJSONObject(i);
            artists.add(new Artist(o.getString("id"), o.getString("name"), o.getString("image")));
        }
        return artists;
    }

    @Override
    protected void onPreExecute() {
        listener.onEmpty();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject answer = new JSONObject(ApiClient.send(request));
            artists.addAll(parseArtists(answer.getJSONArray("artists")));
            return answer.getString("status");
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onResult(status, artists);
    }
}
