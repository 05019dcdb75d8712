/*
 * Lists playlists as rows from layout_my_playlist, each with a name and a four-image collage.
 * Tapping a row reports its position to the ItemActionListener, and the more button opens a popup
 * whose action deletes the playlist. Image sources are used as given when offline is true and
 * otherwise go through ApiClient.getImageUrl first. Row height comes from
 * ApiClient.getColumnWidth(2, 5), computed once in the constructor. PlaylistFilter narrows the
 * shown list by matching names against the full list without regard to case.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.DatabaseHelper;

import java.util.ArrayList;

import app.callback.ItemActionListener;
import app.data.model.Playlist;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistHolder> {

     /**
      * Package-private so the listener classes can reach context, items, downloader, offline and
      * listener directly.
      */
     Context context;
    /**
     * Shown list; PlaylistRemoveListener removes from it by position, and the filter replaces it.
     */
    ArrayList<Playlist> items;
    /**
     * Unfiltered list the filter searches; it starts as the same object as items.
     */
    private ArrayList<Playlist> allItems;
    private PlaylistFilter filter;
     DatabaseHelper downloader;
     /**
      * Passed unchanged to deletePlaylist, and in onBindViewHolder it chooses how image sources
      * are loaded.
      */
     Boolean offline;
    ItemActionListener listener;
    private int spacing = 0;
    private ApiClient dimens;

    public PlaylistAdapter(Context context, ArrayList<Playlist> items, ItemActionListener listener, Boolean offline) {

        this.items = items;
        this.allItems = items;
        this.context = context;
        this.offline = offline;
        this.listener = listener;
        // One DatabaseHelper per adapter, used later by the popup for playlist deletes.
        downloader = new DatabaseHelper(context);
        dimens = new ApiClient(context);
        spacing = dimens.getColumnWidth(2, 5);
    }

    @Override
    public PlaylistHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_my_playlist, parent, false);

        return new PlaylistHolder(v);
    }

    @Override
    public void onBindViewHolder(PlaylistHolder holder, int position) {

        holder.title.setText(items.get(position).getName());

        // Each playlist needs at least four images, because indexes 0 to 3 are read and a shorter
        // list would throw. The order is reversed: cover1 shows image 3 and cover4 shows image 0.
        if (offline) {

            RequestCreator requestCreator1 = Picasso.get()
                    .load(items.get(position).getImages().get(3));
            requestCreator1.placeholder(R.drawable.placeholder_song);
            requestCreator1.into(holder.cover1);

            RequestCreator requestCreator2 = Picasso.get()
                    .load(items.get(position).getImages().get(2));
            requestCreator2.placeholder(R.drawable.placeholder_song);
            requestCreator2.into(holder.cover2);

            RequestCreator requestCreator3 = Picasso.get()
                    .load(items.get(position).getImages().get(1));
            requestCreator3.placeholder(R.drawable.placeholder_song);
            requestCreator3.into(holder.cover3);

            RequestCreator requestCreator4 = Picasso.get()
                    .load(items.get(position).getImages().get(0));
            requestCreator4.placeholder(R.drawable.placeholder_song);
            requestCreator4.into(holder.cover4);

        } else {

            // Online images go through getImageUrl before loading; the index-to-cover mapping is
            // the same as in the offline branch.
            RequestCreator requestCreator1 = Picasso.get()
                    .load(dimens.getImageUrl(items.get(position).getImages().get(3)));
            requestCreator1.placeholder(R.drawable.placeholder_song);
            requestCreator1.into(holder.cover1);

            RequestCreator requestCreator2 = Picasso.get()
                    .load(dimens.getImageUrl(items.get(position).getImages().get(2)));
            requestCreator2.placeholder(R.drawable.placeholder_song);
            requestCreator2.into(holder.cover2);

            RequestCreator requestCreator3 = Picasso.get()
                    .load(dimens.getImageUrl(items.get(position).getImages().get(1)));
            requestCreator3.placeholder(R.drawable.placeholder_song);
            requestCreator3.into(holder.cover3);

            RequestCreator requestCreator4 = Picasso.get()
                    .load(dimens.getImageUrl(items.get(position).getImages().get(0)));
            requestCreator4.placeholder(R.drawable.placeholder_song);
            requestCreator4.into(holder.cover4);
        }

        // Width -1 is LayoutParams.MATCH_PARENT, so the row fills the parent width at a height of
        // spacing.
        holder.container.setLayoutParams(new LinearLayout.LayoutParams(-1, spacing));

        // New listeners are made on each bind. Both read holder.getAdapterPosition() at click
        // time, so they follow rows that moved.
        holder.container.setOnClickListener(new PlaylistArtClickListener(this, holder));
        holder.moreButton.setOnClickListener(new PlaylistCoverClickListener(this, holder));
    }

    /**
     * The position p is fixed when the menu opens and is passed on to PlaylistRemoveListener for
     * the removal.
     */
    void showPopupMenu(ImageView imageView, int p) {

        PopupMenu popup = new PopupMenu(context, imageView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_playlist, popup.getMenu());
        popup.setOnMenuItemClickListener(new PlaylistRemoveListener(this, p));
        popup.show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not follow a playlist through filtering or removal.
        return position;
    }

    /**
     * Created on first use and reused afterwards.
     */
    public Filter getFilter() {

        if (filter == null) {
            filter = new PlaylistFilter();
        }
        return filter;
    }

    public Playlist getItem(int position) {
        return items.get(position);
    }

    class PlaylistHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView cover1;
        ImageView cover2;
        ImageView cover3;
        ImageView cover4;
        ImageView moreButton;
        RelativeLayout container;

        PlaylistHolder(View view) {

            super(view);

            container = (RelativeLayout) view.findViewById(R.id.rl_myplaylist);
            title = (TextView) view.findViewById(R.id.tv_myplaylist);
            moreButton = (ImageView) view.findViewById(R.id.iv_more_myplaylist);
            cover1 = (ImageView) view.findViewById(R.id.iv_myplaylist1);
            cover2 = (ImageView) view.findViewById(R.id.iv_myplaylist2);
            cover3 = (ImageView) view.findViewById(R.id.iv_myplaylist3);
            cover4 = (ImageView) view.findViewById(R.id.iv_myplaylist4);
        }
    }

    private class PlaylistFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            // The query is lowercased once, so the name match ignores case.
            charSequence = charSequence.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            if (charSequence.toString().length() > 0) {
                ArrayList<Playlist> filteredItems = new ArrayList<Playlist>();
                for (int i = 0, l = allItems.size(); i < l; i++) {
                    // Every entry and its name must be non-null here; unlike CategoryAdapter's
                    // filter, this loop has no null check.
                    if (allItems.get(i).getName().toLowerCase().contains(charSequence))
                        filteredItems.add(allItems.get(i));
                }
                filterResults.count = filteredItems.size();
                filterResults.values = filteredItems;
            } else {
                // An empty query returns allItems itself, restoring the unfiltered list object.
                synchronized (this) {
                    filterResults.values = allItems;
                    filterResults.count = allItems.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence s, FilterResults filterResults) {

            // Replaces the shown list on the UI thread and redraws all rows.
            items = (ArrayList<Playlist>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
