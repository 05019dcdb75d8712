/*
 * Run from a post by SongsScrollListener: sets the fragment's searchMode flag, then asks it to
 * load songs.
 */
package app.browse;

class LoadSongsRunnable implements Runnable {
    final SongsScrollListener scrollListener;

    LoadSongsRunnable(SongsScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        this.scrollListener.fragment.searchMode = true;
        this.scrollListener.fragment.loadSongs();
    }
}
