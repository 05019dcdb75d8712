/*
 * Runs as a started, unbound service that owns the one MediaPlayer and a PlayerController wrapped
 * around it. Both are exposed through static fields so other code can reach the current player.
 * Commands arrive as intent actions in onStartCommand and are passed to the controller, and play
 * and toggle first ask for audio focus. onCreate builds the player, the focus listener and the
 * receiver for the audio-becoming-noisy broadcast. onDestroy releases them, clears the statics and
 * posts a "stop" event on the global bus.
 */
package com.briridor.music;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.briridor.utils.GlobalBus;

import app.media.player.core.PlayerController;
import shared.core.items.MessageEvent;

public class PlayerService extends Service {

    public static final String ACTION_PLAY = "action.ACTION_PLAY";
    public static final String ACTION_STOP = "action.ACTION_STOP";
    public static final String ACTION_SEEKTO = "action.ACTION_SEEKTO";
    public static final String ACTION_TOGGLE = "action.ACTION_TOGGLE";
    public static final String ACTION_NEXT = "action.ACTION_NEXT";
    public static final String ACTION_PREVIOUS = "action.ACTION_PREVIOUS";

    /**
     * Non-null only between onCreate and onDestroy, so any reader of these statics has to allow
     * for null.
     */
    public static MediaPlayer player;
    public static PlayerController playerController;

    AudioManager audioManager;
    AudioFocusPauseListener focusListener;
    BecomingNoisyReceiver noisyReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        playerController = new PlayerController(this, player);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        focusListener = new AudioFocusPauseListener(this);
        noisyReceiver = new BecomingNoisyReceiver(this);
        // The noisy broadcast fires when audio output is about to switch to the speaker. This
        // registration must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), RECEIVER_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An action that matches no case falls through the switch without doing anything and still
        // returns START_NOT_STICKY.
        switch (intent.getAction()) {
            case ACTION_PLAY:
                requestFocus();
                playerController.play();
                break;
            case ACTION_TOGGLE:
                requestFocus();
                togglePlay();
                break;
            case ACTION_NEXT:
                playerController.next();
                break;
            case ACTION_PREVIOUS:
                playerController.previous();
                break;
            case ACTION_SEEKTO:
                // The target position comes from the "seekto" int extra and defaults to 0 when the
                // extra is absent.
                playerController.seekTo(intent.getIntExtra("seekto", 0));
                break;
            case ACTION_STOP:
                // stopSelf leads to onDestroy, which is where the player is released and the stop
                // event is posted.
                stopSelf();
                break;
        }
        // The system will not recreate the service on its own after killing it, so playback
        // resumes only through a new command.
        return START_NOT_STICKY;
    }

    void requestFocus() {
        // Requests long-term focus on the music stream, and focusListener receives any later focus
        // changes.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void togglePlay() {
        playerController.togglePlay();
    }

    @Override
    public void onDestroy() {
        audioManager.abandonAudioFocus(focusListener);
        unregisterReceiver(noisyReceiver);
        player.release();
        // Both statics are nulled after release so that no code holds on to a released
        // MediaPlayer.
        player = null;
        playerController = null;
        GlobalBus.getBus().post(new MessageEvent("stop", "player", null));
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, and the service can be driven only through
        // start intents.
        return null;
    }
}
