/*
 * Starts loading the next page of SearchResultsFragment results as its list scrolls, unless the
 * end was reached or a load is already running.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.briridor.utils.EndlessScrollListener;

class AlbumEndlessScrollListener2 extends EndlessScrollListener {
    final SearchResultsFragment fragment;

    AlbumEndlessScrollListener2(SearchResultsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int firstVisibleItem, int visibleItemCount) {
        if (!fragment.endReached && !fragment.isLoading) {
            // Set first so that the many scroll callbacks during one fling queue only one
            // AlbumLoadMoreRunnable.
            fragment.isLoading = true;
            // A zero delay still posts to the message queue, so the load runs after this scroll
            // callback returns.
            new Handler().postDelayed(new AlbumLoadMoreRunnable(this), 0L);
        }
    }
}
