/*
 * Starts loading the next artist page for ArtistFragment as its list scrolls, unless the fragment
 * has reached the end or a load is already running.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.briridor.utils.EndlessScrollListener;

class AlbumEndlessScrollListener extends EndlessScrollListener {
    final ArtistFragment fragment;

    AlbumEndlessScrollListener(ArtistFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (!fragment.endReached && !fragment.isLoading) {
            // Set before posting so that later scroll callbacks skip until AlbumResultCallback
            // clears the flag.
            fragment.isLoading = true;
            new Handler().postDelayed(new ArtistLoadMoreRunnable(this), 0L);
        }
    }
}
