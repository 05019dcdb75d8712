/*
 * Starts paged loading in AllSongsFragment when EndlessScrollListener reports that the list end
 * was reached, guarded by the fragment's isOver and isLoading flags.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.briridor.utils.EndlessScrollListener;

class LatestScrollListener extends EndlessScrollListener {
    final AllSongsFragment fragment;

    LatestScrollListener(AllSongsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItems) {
        if(!this.fragment.isOver && !this.fragment.isLoading) {
            // The flag is set before anything else so that repeated scroll callbacks do not add a
            // second loading row.
            this.fragment.isLoading = true;
            // null entry stands for the loading row at the end of the list
            this.fragment.songs.add(null);
            // The placeholder is the last item, so its index is size minus one. The load itself is
            // posted with zero delay to run after this scroll callback.
            this.fragment.adapter.notifyItemInserted(this.fragment.songs.size() - 1);
            (new Handler()).postDelayed(new LoadMoreRunnable(this), 0L);
        }

    }
}
