/*
 * Callbacks for a song list: loading finished, or a position should play.
 */
package shared.core.interfaces;

public interface SongListListener {
    void onPlaylistLoaded();

    void playSongAt(int position);
}
