/*
 * Holds a BaseActivity and handles clicks with an empty body, so a click does nothing.
 */
package com.briridor.music;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityClickListener(BaseActivity baseActivity) { activity = baseActivity; }

    @Override
    public void onClick(View view) {

    }
}
