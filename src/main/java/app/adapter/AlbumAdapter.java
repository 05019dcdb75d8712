/*
 * Shows a list of Album3 entries as rows with a name and a cover in a RecyclerView. It can add a
 * trailing progress-bar row and supports a case-insensitive name search. The footer sits one
 * position past the last album, and getItemCount, getItemViewType and isFooter all derive it from
 * the withFooter flag and the visible list size. Searching goes through getFilter: its filter
 * reads the full list in allItems and swaps the visible items list in publishResults. hideFooter
 * turns the trailing row off, and nothing here turns it back on.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.briridor.music.R;

import java.util.ArrayList;

import app.model.Album3;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;

    private Context context;
    /**
     * The list currently shown. It starts as the same object as allItems and is replaced by each
     * filter result.
     */
    private ArrayList<Album3> items;
    private ArrayList<Album3> allItems;
    private boolean withFooter = true;
    private PlaylistNameFilter filter;

    public AlbumAdapter(Context context, ArrayList<Album3> items) {
        this.context = context;
        this.items = items;
        this.allItems = items;
    }

    @Override
    public int getItemCount() {
        // The footer adds one row. For example, 5 albums with the footer give 6 rows: positions
        // 0–4 are albums and 5 is the footer.
        return withFooter ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new PlaylistHolder(LayoutInflater.from(context).inflate(R.layout.layout_album, parent, false));
        }
        // The footer reuses AlbumAdapter2's holder, which only wraps the view and is never bound.
        return new AlbumAdapter2.FooterHolder(LayoutInflater.from(context).inflate(R.layout.layout_progressbar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fall through with nothing to bind.
        if (holder instanceof PlaylistHolder) {
            PlaylistHolder playlistHolder = (PlaylistHolder) holder;
            playlistHolder.title.setText(items.get(position).getName());
            // Picasso shows the placeholder drawable until the cover has loaded.
            Picasso.get().load(items.get(position).getImage()).placeholder(R.drawable.placeholder_song).into(playlistHolder.cover);
        }
    }

    /**
     * The position indexes the visible, possibly filtered, list. The footer position equals
     * items.size() and is out of range here.
     */
    public Album3 getItem(int position) {
        return items.get(position);
    }

    public boolean isFooter(int position) {
        // With 3 visible albums and the footer on, only position 3 counts as the footer.
        return withFooter && position == items.size();
    }

    public void hideFooter() {
        withFooter = false;
        // A full refresh is used because the row count shrinks by one.
        notifyDataSetChanged();
    }

    public Filter getFilter() {
        // Created on first use and reused for every later query.
        if (filter == null) {
            filter = new PlaylistNameFilter();
        }
        return filter;
    }

    class PlaylistHolder extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView cover;

        PlaylistHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_album_name);
            cover = (RoundedImageView) view.findViewById(R.id.iv_album);
        }
    }

    private class PlaylistNameFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Both the query and each name are lower-cased, so "rock" matches "Rock Anthems".
            String query = charSequence.toString().toLowerCase();
            // An empty query hands back the full list object itself, not a copy.
            ArrayList<Album3> filteredItems = allItems;
            if (query.length() > 0) {
                filteredItems = new ArrayList<>();
                for (Album3 playlist : allItems) {
                    if (playlist.getName().toLowerCase().contains(query)) filteredItems.add(playlist);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.count = filteredItems.size();
            filterResults.values = filteredItems;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence s, FilterResults filterResults) {
            // The unchecked cast relies on values holding the ArrayList<Album3> set in
            // performFiltering.
            items = (ArrayList<Album3>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
