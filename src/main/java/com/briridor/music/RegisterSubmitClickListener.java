/*
 * Submit click handler that sends the registration only when the activity's validate check passes;
 * otherwise nothing is sent.
 */
package com.briridor.music;

import android.view.View;

/**
 * Register form submit
 */
class RegisterSubmitClickListener implements View.OnClickListener {

    private final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        if (activity.validate()) {
            activity.register();
        }
    }

}
