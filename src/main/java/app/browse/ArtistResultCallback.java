/*
 * Receives artist search pages for ArtistSearchFragment. A non-empty page is appended and
 * displayed, an empty one sets noResults and shows the no-data layout, and any status other than
 * "1" shows the server-error layout.
 */
package app.browse;

import com.briridor.music.R;

import app.interfaces.ArtistsLoadListener;
import app.model.Artist;

import java.util.ArrayList;

class ArtistResultCallback implements ArtistsLoadListener {
    final ArtistSearchFragment fragment;

    ArtistResultCallback(ArtistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        // Shows only the progress bar, and only while the list is still empty.
        if (fragment.artists.size() == 0) {
            fragment.artists.clear();
            fragment.emptyView.setVisibility(8);
            fragment.recyclerView.setVisibility(8);
            fragment.progressBar.setVisibility(0);
        }
    }

    @Override
    public void onResult(String number, ArrayList<Artist> data) {
        if (!(fragment.getActivity() == null || fragment.getActivity() == null)) {
            // "1" is the only status handled as success; every other value falls to the
            // server-error branch.
            if (number.equals("1")) {
                if (data.size() != 0) {
                    // Advanced only when rows arrive, so the next loadArtists call asks for the
                    // following page.
                    fragment.page++;
                    fragment.artists.addAll(data);
                    fragment.showArtists();
                } else {
                    fragment.errorMessage = fragment.getString(R.string.err_no_artist_found);
                    fragment.noResults = true;
                    fragment.updateEmptyState();
                }
            } else {
                fragment.errorMessage = fragment.getString(R.string.err_server);
                fragment.updateEmptyState();
            }
            // Runs after every outcome, so the spinner never stays up once a response is handled.
            fragment.progressBar.setVisibility(8);
            // Cleared last, after the views are updated.
            fragment.loading = false;
        }
    }
}
