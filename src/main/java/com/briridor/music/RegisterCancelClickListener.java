/*
 * Cancel click handler that closes the registration form by finishing its activity without sending
 * anything.
 */
package com.briridor.music;

import android.view.View;

/**
 * Close the register form
 */
class RegisterCancelClickListener implements View.OnClickListener {

    private final RegisterActivity activity;

    RegisterCancelClickListener(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
