/*
 * When the user releases the seek bar, converts its progress into a playback position for the
 * current song and sends it to PlayerService as a seek request.
 */
package com.briridor.music;

import android.content.Intent;
import android.widget.SeekBar;

import com.briridor.utils.AppState;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final BaseActivity activity;

    SeekBarListener(BaseActivity baseActivity) { activity = baseActivity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        Intent i;

        // Any failure, e.g. an out-of-range playPos, is printed and no seek is sent.
        try {
            i = new Intent(activity, PlayerService.class);
            i.setAction("action.ACTION_SEEKTO");
            i.putExtra("seekto", activity.methods.progressToPosition(progress, activity.methods.parseDuration(AppState.playQueue.get(AppState.playPos).getDuration())));
            activity.startService(i);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
