/*
 * Persists every checked-state change of a toggle through the SettingActivity's
 * sharedPref.saveToggle, passing the new state as is.
 */
package com.briridor.music;

import android.widget.CompoundButton;

class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    SettingToggleListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.sharedPref.saveToggle(b);
    }
}
