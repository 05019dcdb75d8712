/*
 * Handles the rating reply: it closes both dialogs, toasts the reply, and for a new rating updates
 * each queued copy of the song.
 */
package com.briridor.music;

import android.app.ProgressDialog;
import android.widget.Toast;
import app.common.interfaces.RatingCallback;
import app.data.model.Song;
import com.briridor.utils.AppState;

/**
 * Handles the rating request response
 */
class RatingDialogCallback implements RatingCallback {

    private final BaseActivity activity;
    private final ProgressDialog dialog;
    private final String songId;

    RatingDialogCallback(BaseActivity activity, ProgressDialog dialog, String songId) {
        this.activity = activity;
        this.dialog = dialog;
        this.songId = songId;
    }


    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void onRated(String status, String response, int rating) {
        if (status.equals("1")) {
            if (dialog.isShowing()) dialog.dismiss();
            Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
            // A reply containing "already" is treated as a repeat rating, so counts stay
            // unchanged.
            if (!response.contains("already")) {
                for (Song song : AppState.playQueue) {
                    if (!song.getId().equals(songId)) continue;
                    song.setUserRating(String.valueOf(rating));
                    // Bumped first, so the next line reads the new total.
                    song.setTotalRate(String.valueOf(Integer.parseInt(song.getTotalRate()) + 1));
                    // Rebuilds the mean from the old one: avg 4.0 over 4 ratings plus a 5 gives
                    // (4.0*4+5)/5 = 4.2, kept as "4.2".
                    song.setAvgRate(String.format(java.util.Locale.US, "%.1f", (Float.parseFloat(song.getAvgRate()) * (Integer.parseInt(song.getTotalRate()) - 1) + rating) / Integer.parseInt(song.getTotalRate())));
                    // Only the song on the visible pager page updates the on-screen rating bar.
                    if (song == AppState.playQueue.get(activity.viewPager.getCurrentItem())) activity.ratingBar.setRating(rating);
                }
            }
        } else {
            if (dialog.isShowing()) dialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches.
        activity.dialogRate.dismiss();
    }

}
