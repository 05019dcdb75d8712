/*
 * On click, opens the address held in the play_more_apps string resource with an ACTION_VIEW
 * intent, leaving it to the system to pick an app that handles it.
 */
package com.briridor.music;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {

    final SettingActivity activity;

    MoreAppsClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.play_more_apps)))
        );
    }
}
