/*
 * Receives AlbumListTask results for AlbumsFragment3 and applies them to the fragment's shared
 * list, page counter and views. onEmpty shows the spinner only while nothing is listed;
 * onAlbumsLoaded appends a page or records why there is nothing to show.
 */
package app.browse;

import android.view.View;

import app.music.callback.AlbumsLoadListener;
import app.model.Album;

import com.briridor.music.R;

import java.util.ArrayList;

class AlbumsLoadCallback2 implements AlbumsLoadListener {
    final AlbumsFragment3 fragment;

    AlbumsLoadCallback2(AlbumsFragment3 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onEmpty() {
        // Only a still-empty list is swapped for the spinner; later pages keep the existing albums
        // visible.
        if (fragment.albums.size()==0) {
            fragment.albums.clear();
            fragment.emptyView.setVisibility(View.GONE);
            fragment.albumList.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAlbumsLoaded(String result, ArrayList<Album> items) {
        // Skips all work once the fragment is detached, since getString and the views need an
        // activity.
        if (fragment.getActivity() != null) {
            // A result of "1" marks success; any other value is treated as a server error.
            if (result.equals("1")) {
                if (items.size() != 0) {
                    // page advances only on a non-empty page, so a retry after a failure asks for
                    // the same page again.
                    fragment.page++;
                    fragment.albums.addAll(items);
                    fragment.refreshList();
                } else {
                    fragment.errorMessage = fragment.getString(R.string.err_no_albums_found);
                    fragment.noResults = true;
                    fragment.showEmptyState();
                }
            }else{
                fragment.errorMessage = fragment.getString(R.string.err_server);
                fragment.showEmptyState();
            }
            // Reached for every attached response, so the spinner hides and loading clears on
            // success, empty and error alike.
            fragment.progressBar.setVisibility(View.GONE);
            fragment.loading = false;
        }
    }
}
