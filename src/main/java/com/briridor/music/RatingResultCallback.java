/*
 * Applies the outcome of a rating request: updates the bar and thank-you text, then stores the
 * rating on the song at the pager's current item.
 */
package com.briridor.music;

import android.widget.RatingBar;
import android.widget.TextView;

import app.common.interfaces.RatingCallback;

import com.briridor.utils.AppState;

class RatingResultCallback implements RatingCallback {

    final BaseActivity activity;
    final RatingBar ratingBar;
    final TextView ratingText;

    RatingResultCallback(BaseActivity baseActivity, RatingBar rb, TextView textViewRating) {
        activity = baseActivity;
        ratingBar = rb;
        ratingText = textViewRating;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onRated(String result, String message, int rating) {
        if (rating > 0) {
            ratingBar.setRating(rating);
            ratingText.setText(activity.getString(R.string.thanks_for_rating));
        } else {
            // A rating of zero or less resets the bar to one star and leaves the text unchanged.
            ratingBar.setRating(1);
        }
        // Stores the rating as given, even when zero or less.
        AppState.playQueue.get(activity.viewPager.getCurrentItem()).setUserRating(String.valueOf(rating));
    }
}
