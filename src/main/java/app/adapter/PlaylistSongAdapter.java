/*
 * Reuses DownloadAdapter's rows for the songs of a playlist. It swaps the more button's icon for a
 * delete icon and sends both row and button taps to PlaylistSongActionListener, which reports to a
 * SongListListener.
 */
package app.adapter;

import android.content.Context;

import java.util.ArrayList;

import app.data.model.Song;
import shared.core.interfaces.SongListListener;

public class PlaylistSongAdapter extends DownloadAdapter {

    final SongListListener songListListener;

    public PlaylistSongAdapter(Context context, ArrayList<Song> items, SongListListener songListListener) {
        // Passes no ItemActionListener, because taps here go to songListListener instead.
        super(context, items, null, "myplaylist");
        this.songListListener = songListListener;
    }

    @Override
    public void onBindViewHolder(DownloadHolder holder, int position) {
        // The base binding runs first, so the listeners it attaches are replaced by the two set
        // below.
        super.onBindViewHolder(holder, position);
        holder.moreButton.setImageResource(android.R.drawable.ic_menu_delete);
        holder.itemView.setOnClickListener(new PlaylistSongActionListener(this, holder));
        holder.moreButton.setOnClickListener(new PlaylistSongActionListener(this, holder));
    }
}
