/*
 * Handles a choice in the add-to-playlist dialog. The tapped index picks a playlist from the same
 * list the dialog's names were built from. The song is then added to that playlist through
 * DatabaseHelper with the online flag, and a confirmation toast is shown.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.briridor.music.R;
import com.briridor.utils.DatabaseHelper;

import java.util.ArrayList;

import app.data.model.Playlist;
import app.data.model.Song;

class PlaylistPickListener implements DialogInterface.OnClickListener {
    final Context context;
    final DatabaseHelper databaseHelper;
    final Song song;
    /**
     * The list the dialog's names were built from, kept in the same order so an index selects the
     * right playlist.
     */
    final ArrayList<Playlist> playlists;
    final boolean isOnline;

    PlaylistPickListener(Context context, DatabaseHelper databaseHelper, Song song, ArrayList<Playlist> playlists, boolean isOnline) {
        this.context = context;
        this.databaseHelper = databaseHelper;
        this.song = song;
        this.playlists = playlists;
        this.isOnline = isOnline;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the names array, and names matches playlists index for index. For example,
        // tapping the second name adds the song to playlists.get(1).
        databaseHelper.addPlaylistSong(song, playlists.get(which).getId(), isOnline);
        Toast.makeText(context, context.getString(R.string.added_to_playlist), Toast.LENGTH_SHORT).show();
    }
}
