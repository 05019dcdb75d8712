/*
 * Requests the next page of artists in ArtistSearchFragment when its list is scrolled.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.briridor.utils.EndlessScrollListener;

class ArtistsScrollListener extends EndlessScrollListener {
    final ArtistSearchFragment fragment;

    ArtistsScrollListener(ArtistSearchFragment fragment, LinearLayoutManager mLayoutManager) {
        super(mLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Skips the load once an empty page has set noResults or while a load is running. Setting
        // loading here blocks repeats until it is cleared.
        if (!fragment.noResults && !fragment.loading) {
            fragment.loading = true;

            // A zero delay posts the load so it runs after the current scroll callback finishes.
            new Handler().postDelayed(new ArtistsReloadRunnable(this), 0);
        }
    }
}
