/*
 * Applies each SongsSearchTask outcome to a SearchResultsFragment, updating its list, page
 * counter, error message and loading flags.
 */
package app.browse;

import android.view.View;

import app.data.model.Song;
import app.music.callback.SongsLoadListener;

import com.briridor.music.R;

import java.util.ArrayList;

class SearchSongsLoadCallback implements SongsLoadListener {
    final SearchResultsFragment fragment;

    SearchSongsLoadCallback(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        // The spinner replaces the screen only on the first load; later pages keep the current
        // list showing.
        if (fragment.results.size() == 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSongsLoaded(String result, ArrayList<Song> items) {
        // A detached fragment has no activity, and the getString calls below would fail, so the
        // result is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        if (result.equals("1")) {
            if (items.size() != 0) {
                fragment.results.addAll(items);
                fragment.page++;
                fragment.showResults();
            } else {
                fragment.errorMessage = fragment.getString(R.string.err_no_songs_found);
                // An empty page marks the end of the results. If songs were loaded earlier,
                // showEmptyState keeps the list visible: for example, with 40 songs shown and page
                // 3 empty, the 40 songs stay on screen.
                fragment.endReached = true;
                fragment.showEmptyState();
            }
        } else {
            fragment.errorMessage = fragment.getString(R.string.err_server);
            fragment.showEmptyState();
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.isLoading = false;
    }
}
