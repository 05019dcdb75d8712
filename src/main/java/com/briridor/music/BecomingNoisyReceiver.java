/*
 * Broadcast receiver that pauses the service's playback when a broadcast arrives and the shared
 * player is playing.
 */
package com.briridor.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses playback when the broadcast is received while playing
 */
class BecomingNoisyReceiver extends BroadcastReceiver {

    private final PlayerService service;

    BecomingNoisyReceiver(PlayerService service) {
        this.service = service;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // togglePlay is called only while playing, so it pauses; any exception from the player
            // is printed and swallowed.
            if (PlayerService.player.isPlaying()) service.togglePlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
