/*
 * Starts another song load when the list scrolls, unless the fragment reports no more results or a
 * load is already running.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.briridor.utils.EndlessScrollListener;

class SongsScrollListener extends EndlessScrollListener {
    final LatestSongsFragment fragment;

    SongsScrollListener(LatestSongsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if(!fragment.noResults) {
            if (!fragment.loading) {
                // The flag is set before posting, so scroll events that arrive before it is
                // cleared post nothing. The zero delay still defers the load to a later turn of
                // the message loop.
                fragment.loading = true;
                new Handler().postDelayed(new LoadSongsRunnable(this), 0);
            }
        }
    }
}
