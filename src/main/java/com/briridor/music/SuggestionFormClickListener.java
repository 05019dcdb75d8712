/*
 * Click handler that opens the image picker only when the activity's permission check returns
 * true; otherwise nothing happens here.
 */
package com.briridor.music;

import android.view.View;

/**
 * Listener for selecting song image
 */
class SuggestionFormClickListener implements View.OnClickListener {

    private final SuggestionActivity activity;

    SuggestionFormClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        if (activity.checkPermission()) activity.pickImage();
    }

}
