/*
 * Lists Song entries with title, artist, duration and a small cover, and supports search over
 * title and artist. A null entry stands for a loading row: getItemViewType gives it type 0, which
 * inflates the progress-bar layout, and onBindViewHolder leaves it unbound. items is the visible
 * list and allItems the full one. The filter replaces items, while click positions are looked up
 * in allItems, so the listener sees full-list indexes either way.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.briridor.music.R;

import java.util.ArrayList;

import app.callback.ItemActionListener;
import app.data.model.Song;

public class SongAdapter2 extends RecyclerView.Adapter<SongAdapter2.SongHolder> {

    private ArrayList<Song> items;
    private ArrayList<Song> allItems;
    private ItemActionListener listener;
    private SongFilter filter;

    public SongAdapter2(Context context, ArrayList<Song> items, ItemActionListener listener, String type) {
        this.items = items;
        this.allItems = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a null loading row and type 1 a song.
        return items.get(position) == null ? 0 : 1;
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.layout_progressbar : R.layout.layout_songs, parent, false);

        // One holder class wraps both layouts. For the progress bar its view fields find nothing,
        // and binding returns before touching them.
        return new SongHolder(v);
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {

        Song song = items.get(position);
        // Loading rows have no song views to fill.
        if (song == null) {
            return;
        }
        holder.title.setText(song.getTitle());
        holder.artist.setText(song.getArtist());
        holder.duration.setText(song.getDuration());
        RequestCreator requestCreator = Picasso.get()
                .load(song.getImageSmall());
        requestCreator.placeholder(R.drawable.placeholder_song);
        requestCreator.into(holder.cover);
        // the listener is told the song's place in the whole list, not in the filtered one
        holder.itemView.setOnClickListener(new SongRowClickListener(listener, allItems.indexOf(song)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Filter getSearchFilter() {

        if (filter == null) {
            filter = new SongFilter();
        }
        return filter;
    }

    class SongHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView artist;
        TextView duration;
        ImageView cover;

        SongHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.tv_songs_title);
            artist = (TextView) view.findViewById(R.id.tv_songs_artist);
            duration = (TextView) view.findViewById(R.id.tv_songs_duration);
            cover = (ImageView) view.findViewById(R.id.iv_songs);
        }
    }

    private class SongFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            String query = charSequence.toString().toLowerCase();
            // An empty query returns the full list itself, loading rows included.
            ArrayList<Song> filteredItems = allItems;
            if (query.length() > 0) {
                filteredItems = new ArrayList<>();
                for (Song song : allItems) {
                    // Null loading rows are skipped during a search, so filtered results show no
                    // progress bar. For example, "blue" matches a title "Blue Sky" or an artist
                    // "The Blues Band".
                    if (song != null && (song.getTitle().toLowerCase().contains(query) || song.getArtist().toLowerCase().contains(query)))
                        filteredItems.add(song);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.count = filteredItems.size();
            filterResults.values = filteredItems;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence s, FilterResults filterResults) {

            // allItems stays unchanged, so later searches and click indexes keep using the full
            // list.
            items = (ArrayList<Song>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
