/*
 * Settings callback that, on refresh, asks the settings screen to update its displayed settings
 * through updateSettings.
 */
package com.briridor.music;

import app.common.interfaces.SettingsCallback;

/**
 * Refreshes the settings screen
 */
class SettingRefreshCallback implements SettingsCallback {

    private final SettingActivity activity;

    SettingRefreshCallback(SettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh() {
        activity.updateSettings();
    }

}
