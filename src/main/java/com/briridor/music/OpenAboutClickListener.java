/*
 * On click, starts AboutActivity with an explicit intent built from the SettingActivity it was
 * constructed with.
 */
package com.briridor.music;

import android.content.Intent;
import android.view.View;

class OpenAboutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    OpenAboutClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, AboutActivity.class);
        activity.startActivity(i);
    }
}
