/*
 * Waits for the network to come back: start registers for connectivity broadcasts, and the first
 * broadcast that finds a connection unregisters the receiver and calls onConnected once.
 */
package com.briridor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class ConnectivityHelper extends BroadcastReceiver {
    private final Context context;
    private final Callback callback;
    private boolean registered;

    public interface Callback {
        void onConnected();
    }

    public ConnectivityHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        registered = true;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stop() {
        // The flag makes stop harmless before start or when called twice, because unregistering a
        // receiver that is not registered throws.
        if (registered) context.unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        // Checks through the context given to the constructor, not the one the broadcast passes
        // in.
        if (new ApiClient(context).isNetworkAvailable()) {
            stop();
            callback.onConnected();
        }
    }
}
