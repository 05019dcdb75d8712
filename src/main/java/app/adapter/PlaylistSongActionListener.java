/*
 * Serves both the row and the delete button of a playlist song row, telling them apart by the
 * clicked view. A tap on the button removes the song from the adapter's playlist and calls the
 * listener's onPlaylistLoaded. A tap on the row plays the song at its index in the full list.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.briridor.music.R;

import app.data.model.Song;

class PlaylistSongActionListener implements View.OnClickListener {
    final PlaylistSongAdapter adapter;
    final DownloadAdapter.DownloadHolder holder;

    PlaylistSongActionListener(PlaylistSongAdapter adapter, DownloadAdapter.DownloadHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The holder's position is read at click time, so the song matches the row even if the
        // list has shifted since binding.
        Song song = adapter.items.get(holder.getAdapterPosition());
        if (v == holder.moreButton) {
            adapter.databaseHelper.deletePlaylistSong(song.getId(), adapter.playlistId, true);
            Toast.makeText(adapter.context, adapter.context.getString(R.string.remove_from_playlist), Toast.LENGTH_SHORT).show();
            adapter.songListListener.onPlaylistLoaded();
        } else {
            // resolvePath gives the full-list index, so a filtered view still plays the right
            // song. For example, the only match at visible row 0 may be index 7 in allItems.
            adapter.songListListener.playSongAt(DownloadAdapter.resolvePath(adapter, song.getId()));
        }
    }
}
