/*
 * Forwards each click to the SettingActivity's onSettingClick, regardless of which view was
 * clicked.
 */
package com.briridor.music;

import android.view.View;

class SettingClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingClickListener(SettingActivity settingActivity) { activity = settingActivity; }

    @Override
    public void onClick(View view) {
        activity.onSettingClick();
    }
}
