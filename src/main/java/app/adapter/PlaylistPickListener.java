package app.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.briridor.music.R;

import java.util.ArrayList;

import app.data.model.Playlist;
import app.data.model.Song;

class PlaylistPickListener implements DialogInterface.OnClickListener {
    final DownloadAdapter adapter;
    final Song song;
    final ArrayList<Playlist> playlists;
    final boolean isOnline;

    PlaylistPickListener(DownloadAdapter adapter, Song song, ArrayList<Playlist> playlists, boolean isOnline) {
        this.adapter = adapter;
        this.song = song;
        this.playlists = playlists;
        this.isOnline = isOnline;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.databaseHelper.addPlaylistSong(song, playlists.get(which).getId(), isOnline);
        Toast.makeText(adapter.context, adapter.context.getString(R.string.added_to_playlist), Toast.LENGTH_SHORT).show();
    }
}
