/*
 * Picasso load callback that hides the given progress bar when an image load finishes, whether it
 * succeeded or failed.
 */
package com.briridor.music;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {

    final BaseActivity.ImageLoadOwner owner;
    final ProgressBar progressBar;

    ImageLoadCallback(BaseActivity.ImageLoadOwner imageLoadOwner, ProgressBar pb) {
        owner = imageLoadOwner;
        progressBar = pb;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        // Hidden on failure as well, so the spinner never stays visible after a load that failed.
        progressBar.setVisibility(View.GONE);
    }
}
