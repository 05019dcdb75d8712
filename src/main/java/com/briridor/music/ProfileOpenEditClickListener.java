/*
 * Handles the edit button on the profile screen by starting ProfileEditActivity, using the held
 * activity as the launch context.
 */
package com.briridor.music;

import android.content.Intent;
import android.view.View;

class ProfileOpenEditClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileOpenEditClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ProfileEditActivity.class));
    }
}
