/*
 * Reruns the song load from the current page when the retry button is tapped.
 */
package app.browse;

import android.view.View;

class AllSongsRetryListener implements View.OnClickListener {
    final AllSongsFragment fragment;

    AllSongsRetryListener(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadSongs();
    }
}
