/*
 * Fetches the app_details response in the background and copies its first details entry into
 * AppState and the local database. It then reports the outcome to an ApiResponseCallback. Progress
 * is signalled before the request. onResponse receives this task's own status along with the
 * server's status and message.
 */
package app.main.tasks;

import android.content.Context;
import android.os.AsyncTask;

import app.common.interfaces.ApiResponseCallback;
import app.data.model.AboutInfo;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.DatabaseHelper;

import org.json.JSONObject;

public class LoadDataTask extends AsyncTask<String, Void, String> {
    private final Context context;
    private final ApiResponseCallback callback;
    /**
     * Both start empty and keep those values if the request or the JSON parse fails before they
     * are read.
     */
    private String result = "", message = "";

    public LoadDataTask(Context context, ApiResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.showProgress();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject answer = new JSONObject(ApiClient.send(new ApiClient(context).request("app_details", 0, "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", null)));
            result = answer.getString("status");
            message = answer.getString("message");
            if (result.equals("1")) {
                JSONObject o = answer.getJSONArray("details").getJSONObject(0);
                AppState.about = new AboutInfo(o.getString("name"), o.getString("logo"), o.getString("desc"),
                        o.getString("version"), o.getString("author"), o.getString("contact"), o.getString("email"),
                        o.getString("website"), o.getString("privacy"), o.getString("developed"), o.getString("client_id"));
                AppState.adPub = o.getString("ad_pub");
                AppState.adBanner = o.getString("ad_banner");
                AppState.adInter = o.getString("ad_inter");
                // Boolean.parseBoolean returns true only for "true" in any letter case, so a value
                // such as "1" gives false.
                AppState.isBanner = Boolean.parseBoolean(o.getString("isbanner"));
                AppState.isInter = Boolean.parseBoolean(o.getString("isinter"));
                // A non-numeric click value throws, which sends the task to the "0" branch with
                // AppState.about and the ad fields already assigned.
                AppState.click = Integer.parseInt(o.getString("click"));
                AppState.isDownload = Boolean.parseBoolean(o.getString("isdownload"));
                AppState.clientId = o.getString("client_id");
                // Runs only after every AppState field above has been assigned.
                new DatabaseHelper(context).saveAbout();
            }
            // Returns "1" whenever the response parsed, even if the server status is not "1", so
            // callers must check result separately. For example, a server status of "0" leads to
            // onResponse("1", "0", message).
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
