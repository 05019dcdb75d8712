/*
 * Validates the suggestion form in order, title then description then image, and toasts the first
 * missing item; a complete form is uploaded if logged in, else login opens.
 */
package com.briridor.music;

import android.view.View;
import android.widget.Toast;
import com.briridor.utils.AppState;

/**
 * Send the suggestion
 */
class SuggestionSendClickListener implements View.OnClickListener {

    private final SuggestionActivity activity;

    SuggestionSendClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        String errorMessage = "";
        if (activity.editTextTitle.getText().toString().equals("")) {
            errorMessage = activity.getString(R.string.enter_song_title);
        } else if (activity.editTextDesc.getText().toString().equals("")) {
            errorMessage = activity.getString(R.string.enter_song_desc);
        } else if (activity.imagePath != null && activity.imagePath.equals("")) {
            errorMessage = activity.getString(R.string.select_song_image);
        } else {
            if (AppState.isLogged) {
                activity.uploadSuggestion();
            } else {
                activity.methods.openLogin();
            }
            // Returns so the error toast below is skipped.
            return;
        }
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

}
