/*
 * Maps the seek bar position directly to the music stream volume; touch start and stop are
 * ignored.
 */
package com.briridor.music;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Volume seekbar change listener
 */
class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final BaseActivity activity;
    private final AudioManager audioManager;

    VolumeSeekBarListener(BaseActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used as the raw volume index, so the bar's max must match the stream's max
        // volume; flags 0 shows no system volume UI.
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            progress,
            0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

}
