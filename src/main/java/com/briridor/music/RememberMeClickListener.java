/*
 * Click handler for the remember-me row that flips the checkbox state, so tapping anywhere on the
 * row toggles it.
 */
package com.briridor.music;

import android.view.View;

import cn.refactor.library.SmoothCheckBox;

class RememberMeClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RememberMeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SmoothCheckBox box = activity.rememberMeBox;
        box.setChecked(!box.isChecked());
    }
}
