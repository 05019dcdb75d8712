/*
 * Validates a rating before submitting: with no stars chosen it asks for a selection, without
 * network it shows an error toast, otherwise it passes the rating to submitRating.
 */
package com.briridor.music;

import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RateClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final RatingBar ratingBar;

    RateClickListener(BaseActivity baseActivity, RatingBar rb) {
        activity = baseActivity;
        ratingBar = rb;
    }

    @Override
    public void onClick(View view) {
        if (ratingBar.getRating() != 0) {
            if (activity.methods.isNetworkAvailable()) {
                // The float rating is cast to int, dropping any fraction, e.g. 3.5 becomes "3".
                activity.submitRating(String.valueOf((int)ratingBar.getRating()));
            } else {
                Toast.makeText(activity,
                        activity.getString(R.string.err_internet_not_conn),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.select_rating),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
