package com.briridor.music;

import android.media.AudioManager;

/**
 * Pauses playback when audio focus is lost
 */
class AudioFocusPauseListener implements AudioManager.OnAudioFocusChangeListener {

    private final PlayerService service;

    AudioFocusPauseListener(PlayerService service) {
        this.service = service;
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // AUDIOFOCUS_LOSS has no break and falls through, so it pauses exactly like a
            // transient loss.
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: pause playback

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, but we have to stop
                try {
                    // Guarded by isPlaying so a loss while already paused does not toggle the
                    // state; errors are printed and ignored.
                    if (PlayerService.player.isPlaying()) {
                        service.togglePlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // No volume change is made here, so playback continues unchanged.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing at an attenuated level
                break;

            default:
        }
    }

}
