/*
 * Sends one prepared request off the UI thread and turns its categories array into Album2 items.
 * It delivers the status and the items to a CategoriesLoadListener after calling onEmpty on that
 * listener before the request starts.
 */
package app.music.task;

import android.os.AsyncTask;

import app.music.callback.CategoriesLoadListener;
import b.d.e.Album2;

import com.briridor.utils.ApiClient;

import org.json.JSONObject;

import java.util.ArrayList;

public class CategoryListTask extends AsyncTask<String, Void, String> {
    private final CategoriesLoadListener listener;
    private final String request;
    private final ArrayList<Album2> categories = new ArrayList<>();

    public CategoryListTask(CategoriesLoadListener listener, String request) {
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
            categories.addAll(ApiClient.parseItems(answer.getJSONArray("categories"), Album2::new));
            // A response without a status key still passes the parsed categories on, paired with
            // status "0".
            return answer.getString("status");
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onCategoriesLoaded(status, categories);
    }
}
