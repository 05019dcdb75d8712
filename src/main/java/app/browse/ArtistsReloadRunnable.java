/*
 * Deferred scroll load for ArtistSearchFragment; it sets resetPending and then calls loadArtists.
 */
package app.browse;

class ArtistsReloadRunnable implements Runnable {
    final ArtistsScrollListener scroll;

    ArtistsReloadRunnable(ArtistsScrollListener scroll){
        this.scroll = scroll;
    }
    @Override
    public void run() {
        scroll.fragment.resetPending = true;
        scroll.fragment.loadArtists();

    }
}
