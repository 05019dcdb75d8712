/*
 * Reloads MainActivity's data through loadData whenever ConnectivityHelper reports that the
 * network is connected.
 */
package com.briridor.music;

import com.briridor.utils.ConnectivityHelper;

class ConnectivityCallback implements ConnectivityHelper.Callback {

    private final MainActivity activity;

    ConnectivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        activity.loadData();
    }
}
