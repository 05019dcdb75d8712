/*
 * Shows Song entries as home-screen cards with a title, artist and cover. A tap passes the row
 * position to the ItemActionListener through a SongRowClickListener. Positions map straight onto
 * the songs list, with no footer or filtering.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.briridor.music.R;

import java.util.ArrayList;

import app.callback.ItemActionListener;
import app.data.model.Song;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {

    private ArrayList<Song> songs;
    private ItemActionListener listener;

    public SongAdapter(Context context, ArrayList<Song> songs, ItemActionListener listener) {
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no stored Context.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_home_songs, parent, false);

        return new SongHolder(v);
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {

        holder.title.setText(songs.get(position).getTitle());
        holder.artist.setText(songs.get(position).getArtist());
        RequestCreator requestCreator = Picasso.get()
                .load(songs.get(position).getImage());
        requestCreator.placeholder(R.drawable.placeholder_song);
        requestCreator.into(holder.cover);
        // The position is captured at bind time. A new listener on each bind keeps it matching the
        // recycled view's current row.
        holder.itemView.setOnClickListener(new SongRowClickListener(listener, position));
    }

    @Override
    public int getItemCount() {
        // One card per song, so an empty list shows nothing.
        return songs.size();
    }

    class SongHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView artist;
        RoundedImageView cover;

        SongHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.tv_home_songs_title);
            artist = (TextView) view.findViewById(R.id.tv_home_songs_artist);
            cover = (RoundedImageView) view.findViewById(R.id.iv_home_songs);
        }
    }

}
