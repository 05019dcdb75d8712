/*
 * Sends one API request off the UI thread and passes the outcome to an ApiResponseCallback, after
 * onPreExecute has shown its progress.
 */
package shared.core.asynctask;

import android.os.AsyncTask;

import app.common.interfaces.ApiResponseCallback;
import app.common.items.UserSession;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponseTask extends AsyncTask<String, Void, String> {
    private final ApiResponseCallback callback;
    private final String request;
    /**
     * result holds the server's status field and message holds its message; both stay empty when
     * the reply cannot be read.
     */
    private String result = "", message = "";

    public ApiResponseTask(ApiResponseCallback callback, String request) {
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
            result = answer.getString("status");
            message = answer.getString("message");
            JSONArray users = answer.optJSONArray("users");
            // A users array whose first entry has the logged-in user's id replaces
            // AppState.userSession with fresh details; other replies leave it untouched.
            if (users != null && users.length() > 0 && AppState.userSession != null) {
                JSONObject user = users.getJSONObject(0);
                if (user.getString("id").equals(AppState.userSession.getId())) {
                    AppState.userSession = new UserSession(user.getString("id"), user.getString("name"),
                            user.getString("email"), user.getString("phone"));
                }
            }
            // "1" only means the reply was read; the server's own status travels in result, so
            // callers check both.
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        callback.onResponse(status, result, message);
    }
}
