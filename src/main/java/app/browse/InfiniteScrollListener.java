/*
 * Each onScrolled callback from the base listener asks for the next album page unless an empty
 * page has ended paging or a load is running. Setting isLoadingMore first means repeated scroll
 * events post only one load, and the zero-delay post runs it after the current callback finishes.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.briridor.utils.EndlessScrollListener;

class InfiniteScrollListener extends EndlessScrollListener {
    final AlbumsFragment2 owner;
    InfiniteScrollListener(AlbumsFragment2 owner, LinearLayoutManager lManager) {
        super(lManager);
        this.owner = owner;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (!owner.noResults && !owner.isLoadingMore) {
            owner.isLoadingMore = true;
            new Handler().postDelayed(new LoadMoreRunnable2(this), 0);
        }
    }

}
