/*
 * Runs one login request off the UI thread. It shows progress first, then sends the request given
 * to the constructor through ApiClient and reads status, message and the first user's id and name
 * from the JSON answer. On the UI thread it passes all of these to the listener.
 */
package shared.core.asynctask;

import android.os.AsyncTask;

import com.briridor.utils.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import shared.core.interfaces.LoginListener;

public class LoginTask extends AsyncTask<String, Void, String> {
    private final LoginListener listener;
    private final String request;
    private String result = "", message = "", userId = "", userName = "";

    public LoginTask(LoginListener listener, String request) {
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
            result = answer.getString("status");
            message = answer.getString("message");
            JSONArray users = answer.getJSONArray("users");
            if (users.length() > 0) {
                userId = users.getJSONObject(0).getString("id");
                userName = users.getJSONObject(0).getString("name");
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.handleLoginResult(status, result, message, userId, userName);
    }
}
