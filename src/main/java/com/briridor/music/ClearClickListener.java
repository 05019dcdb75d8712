/*
 * On each click, calls clear on the clearHelper of the SettingActivity it was built with.
 */
package com.briridor.music;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final SettingActivity activity;

    ClearClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.clearHelper.clear();
    }
}
