/*
 * Click handler for the all link on an artist's albums screen. It sends position 0 with type "all"
 * to the fragment's api handler.
 */
package app.browse;

import android.view.View;

class AllArtistsClickListener implements View.OnClickListener {
    final ArtistAlbumsFragment fragment;

    AllArtistsClickListener(ArtistAlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.api.handleClick(0, "all");
    }
}
