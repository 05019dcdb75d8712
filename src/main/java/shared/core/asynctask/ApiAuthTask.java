/*
 * Runs one license check off the UI thread: onPreExecute calls onLoadStart, doInBackground sends
 * the request, and onPostExecute hands the reply's status and message to onAuthResult.
 */
package shared.core.asynctask;

import android.os.AsyncTask;

import app.common.interfaces.ApiAuthCallback;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;

import org.json.JSONObject;

public class ApiAuthTask extends AsyncTask<String, Void, String> {
    private final ApiAuthCallback callback;
    private final String request;
    private String message = "";

    public ApiAuthTask(ApiAuthCallback callback, String request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        callback.onLoadStart();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject answer = new JSONObject(ApiClient.send(request));
            message = answer.getString("message");
            if (answer.getString("status").equals("1")) {
                // On status "1", the first license entry's package name goes into
                // AppState.packageName.
                AppState.packageName = answer.getJSONArray("license").getJSONObject(0).getString("package_name");
            }
            return answer.getString("status");
        } catch (Exception e) {
            // Any failure, from the network to a missing key, reports "0"; message stays empty
            // unless it was read before the failure.
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        callback.onAuthResult(status, message);
    }
}
