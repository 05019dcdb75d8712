/*
 * Sends one request off the UI thread and reports to a ForgotPasswordListener: showProgress first,
 * then handleForgotResult with the outcome, the status and the message.
 */
package shared.core.asynctask;

import android.os.AsyncTask;

import com.briridor.utils.ApiClient;

import org.json.JSONObject;

import shared.core.interfaces.ForgotPasswordListener;

public class ForgotPasswordTask extends AsyncTask<String, Void, String> {
    private final ForgotPasswordListener listener;
    private final String request;
    private String result = "", message = "";

    public ForgotPasswordTask(ForgotPasswordListener listener, String request) {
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
            // Returns "1" once status and message are read and "0" on any failure; the server's
            // status is passed on as result.
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.handleForgotResult(status, result, message);
    }
}
