/*
 * Shows Album2 entries as square cards with a title and a Picasso-loaded image; a null entry in
 * the list stands for a loading row drawn with a progress bar. The side length comes from
 * ApiClient.getColumnWidth(3, 20), and each bind applies it to card, cover and separator.
 * CategoryFilter matches names without regard to case against the full list and swaps in the
 * result as the shown list. hideProgressBar hides the bar of the last loading row that was bound.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;

import java.util.ArrayList;

import b.d.e.Album2;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * View type for rows backed by a non-null Album2; onCreateViewHolder inflates layout_cat for
     * it.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_LOADING = 0;

    private Context context;
    /**
     * List currently shown; it starts as the constructor's list and is replaced whenever the
     * filter publishes.
     */
    private ArrayList<Album2> items;
    /**
     * Unfiltered source the filter searches; it is the same list object as items until a filter
     * result replaces items.
     */
    private ArrayList<Album2> allItems;
    private CategoryFilter filter;
    private int margin = 0;
    /**
     * Progress bar of the most recently bound loading row, kept so hideProgressBar can reach it;
     * null until one is bound.
     */
    private ProgressBar progressBar;

    public CategoryAdapter(Context context, ArrayList<Album2> items) {

        this.context = context;
        this.items = items;
        this.allItems = items;
        // Computed once here and reused on every bind.
        margin = new ApiClient(context).getColumnWidth(3, 20);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position) != null) ? TYPE_ITEM : TYPE_LOADING;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so after filtering the same id can name a different album.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_cat, parent, false);
            return new CategoryHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_progressbar, parent, false);
            return new ProgressHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CategoryHolder) {

            CategoryAdapter.CategoryHolder categoryHolder = (CategoryAdapter.CategoryHolder) holder;

            // Separator, cover and card all get the same square size, margin by margin.
            categoryHolder.separator.setLayoutParams(new FrameLayout.LayoutParams(margin, margin));
            categoryHolder.cover.setLayoutParams(new FrameLayout.LayoutParams(margin, margin));
            categoryHolder.card.setLayoutParams(new LinearLayout.LayoutParams(margin, margin));

            // A corner radius of half the side turns the square into a circle: a side of 241 gives
            // a radius of 120 after integer division.
            categoryHolder.card.setRadius(margin / 2);
            categoryHolder.cover.setCornerRadius(margin / 2);
            categoryHolder.title.setText(items.get(position).getName());
            categoryHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Picasso shows the artist placeholder until the image arrives, and it replaces any
            // earlier request on this recycled ImageView.
            RequestCreator requestCreator = Picasso.get()
                    .load(items.get(position).getImage());
            requestCreator.placeholder(R.drawable.placeholder_artist);
            requestCreator.into(categoryHolder.cover);

        } else {

            progressBar = ((ProgressHolder) holder).progressBar;
            // A list holding only the loading entry, such as [null], has a count of 1, so its bar
            // is hidden at once.
            if (getItemCount() == 1) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public Filter getFilter() {

        if (filter == null) {
            filter = new CategoryFilter();
        }
        return filter;
    }

    public void hideProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    public Album2 getItem(int position) {
        return items.get(position);
    }

    public boolean isPlaceholder(int position) {
        return items.get(position) == null;
    }

    private static class ProgressHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private ProgressHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        TextView title;
        RoundedImageView cover;
        CardView card;
        LinearLayout container;
        View separator;

        CategoryHolder(View v) {
            super(v);

            title = (TextView) v.findViewById(R.id.tv_cat);
            cover = (RoundedImageView) v.findViewById(R.id.iv_cat);
            card = (CardView) v.findViewById(R.id.cv_cat);
            container = (LinearLayout) v.findViewById(R.id.ll);
            separator = v.findViewById(R.id.view_cat);
        }
    }

    private class CategoryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            charSequence = charSequence.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            // A non-empty query keeps albums whose lowercased name contains it, so "ro" matches
            // "Rock". Null entries are skipped, which drops the loading row from the results.
            if (charSequence.toString().length() > 0) {
                ArrayList<Album2> filteredItems = new ArrayList<>();
                for (int i = 0, l = allItems.size(); i < l; i++) {
                    if (allItems.get(i) != null && allItems.get(i).getName().toLowerCase().contains(charSequence))
                        filteredItems.add(allItems.get(i));
                }
                filterResults.count = filteredItems.size();
                filterResults.values = filteredItems;
            } else {
                // An empty query hands back allItems itself, so items again points at the
                // unfiltered list, loading entry included.
                synchronized (this) {
                    filterResults.values = allItems;
                    filterResults.count = allItems.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence s, FilterResults filterResults) {

            // Runs on the UI thread; the whole list is redrawn because the new list carries no
            // per-item change data.
            items = (ArrayList<Album2>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
