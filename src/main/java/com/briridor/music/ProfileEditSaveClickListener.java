/*
 * Save click handler that sends the profile update only when the activity's validate check passes;
 * otherwise nothing is sent.
 */
package com.briridor.music;

import android.view.View;

/**
 * Update profile
 */
class ProfileEditSaveClickListener implements View.OnClickListener {

    private final ProfileEditActivity activity;

    ProfileEditSaveClickListener(ProfileEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        if (activity.validate()) {
            activity.updateProfile();
        }
    }

}
