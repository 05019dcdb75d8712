/*
 * Lets the user send a text report about the song at AppState.playPos in AppState.playQueue.
 * onCreate shows that song's title, and sendReport posts a "report" request with the song id, user
 * id and report text to ReportCallback, or shows a toast when offline.
 */
package com.briridor.music;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;

import shared.core.asynctask.ApiResponseTask;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReportActivity extends AppCompatActivity {

    EditText editTextReport;
    ProgressDialog progressDialog;
    ApiClient methods;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        methods = new ApiClient(this);
        methods.applyWindowColor(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        ((TextView) findViewById(R.id.tv_report_song)).setText(AppState.playQueue.get(AppState.playPos).getTitle());
        editTextReport = (EditText) findViewById(R.id.et_report);
        findViewById(R.id.button_report_submit).setOnClickListener(new ReportSubmitClickListener(this));
    }

    void sendReport() {
        if (methods.isNetworkAvailable()) {
            // The song is looked up again at send time, so if playPos has changed since onCreate,
            // the report goes to the song that is current now.
            new ApiResponseTask(new ReportCallback(this), methods.request("report", 0, "",
                    AppState.playQueue.get(AppState.playPos).getId(), "", "", "", "", "", "", "", "", "", "", "",
                    AppState.userSession.getId(), editTextReport.getText().toString(), null)).execute();
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
