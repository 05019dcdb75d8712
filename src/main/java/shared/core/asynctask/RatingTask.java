/*
 * Sends one rating request off the UI thread, then gives the callback the server's message and the
 * first entry's rate as an int.
 */
package shared.core.asynctask;

import android.os.AsyncTask;

import app.common.interfaces.RatingCallback;

import com.briridor.utils.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class RatingTask extends AsyncTask<String, Void, String> {
    private final RatingCallback callback;
    private final String request;
    private String message = "";
    private int rating;

    public RatingTask(RatingCallback callback, String request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        callback.showProgress();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject answer = new JSONObject(ApiClient.send(request));
            message = answer.getString("message");
            JSONArray rates = answer.getJSONArray("rate");
            // rating stays 0 when the array is empty. A rate that is not an integer throws, so the
            // task reports "0".
            if (rates.length() > 0) {
                rating = Integer.parseInt(rates.getJSONObject(0).getString("rate"));
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        callback.onRated(status, message, rating);
    }
}
