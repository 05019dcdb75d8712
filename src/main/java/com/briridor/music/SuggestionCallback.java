/*
 * Handles the reply to a suggestion submission: shows the progress dialog while the request runs,
 * then dismisses it and reports the result in a toast.
 */
package com.briridor.music;

import android.widget.Toast;

import app.common.interfaces.ApiResponseCallback;

class SuggestionCallback implements ApiResponseCallback {

    final SuggestionActivity activity;

    SuggestionCallback(SuggestionActivity suggestionActivity) {
        activity = suggestionActivity;
    }

    @Override
    public void showProgress() {
        activity.progressDialog.show();
    }

    @Override
    public void onResponse(String result, String status, String message) {
        activity.progressDialog.dismiss();
        Toast toast;
        if (result.equals("1")) {
            // Operation successful
            if (status.equals("1")) {
                activity.imagePath = "";
                activity.imageUri = null;
                activity.editTextTitle.setText("");
                activity.editTextDesc.setText("");
                activity.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.placeholder_song));
                activity.afterSubmit();
            }
            // With result "1" the server's message is shown whatever the status; any other result
            // shows the generic server error string.
            toast = Toast.makeText(activity,
                    message,
                    Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(activity,
                    activity.getString(R.string.err_server),
                    Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
