/*
 * Checks the report form before sending: blank text gives a toast, a logged-out user is sent to
 * login, and only a logged-in user sends the report.
 */
package com.briridor.music;

import android.view.View;
import android.widget.Toast;
import com.briridor.utils.AppState;

/**
 * Submit the report form
 */
class ReportSubmitClickListener implements View.OnClickListener {

    private final ReportActivity activity;

    ReportSubmitClickListener(ReportActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // trim makes whitespace-only input count as empty.
        if (activity.editTextReport.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.enter_report), Toast.LENGTH_SHORT).show();
        } else if (AppState.isLogged) {
            activity.sendReport();
        } else {
            activity.methods.openLogin();
        }
    }

}
