package com.briridor.music;

import android.app.ProgressDialog;
import android.widget.Toast;
import app.common.interfaces.RatingCallback;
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
            if (!response.contains("already")) {
                AppState.playQueue.get(activity.viewPager.getCurrentItem()).setUserRating(String.valueOf(rating));
                AppState.playQueue.get(activity.viewPager.getCurrentItem()).setTotalRate(String.valueOf(Integer.parseInt(AppState.playQueue.get(activity.viewPager.getCurrentItem()).getTotalRate()) + 1));
                AppState.playQueue.get(activity.viewPager.getCurrentItem()).setAvgRate(String.format(java.util.Locale.US, "%.1f", (Float.parseFloat(AppState.playQueue.get(activity.viewPager.getCurrentItem()).getAvgRate()) * (Integer.parseInt(AppState.playQueue.get(activity.viewPager.getCurrentItem()).getTotalRate()) - 1) + rating) / Integer.parseInt(AppState.playQueue.get(activity.viewPager.getCurrentItem()).getTotalRate())));
                activity.ratingBar.setRating(rating);
            }
        } else {
            if (dialog.isShowing()) dialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
        activity.dialogRate.dismiss();
    }

}
