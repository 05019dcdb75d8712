/*
 * Displays Artist entries as rows with a name and a photo in a RecyclerView. An optional
 * progress-bar row can follow the last artist. isFullSpan marks that trailing position.
 * getItemViewType turns it into the footer type, onCreateViewHolder inflates the progress bar for
 * it using AlbumAdapter2's FooterHolder, and onBindViewHolder skips it. The footer flag is fixed
 * at construction.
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
import com.briridor.music.R;

import java.util.ArrayList;

import app.model.Artist;

public class ArtistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;

    private Context context;
    private ArrayList<Artist> artists;
    private boolean withFooter;

    public ArtistsAdapter(Context context, ArrayList<Artist> artists, boolean withFooter) {
        this.context = context;
        this.artists = artists;
        this.withFooter = withFooter;
    }

    @Override
    public int getItemCount() {
        // With the footer on, 8 artists give 9 rows.
        return withFooter ? artists.size() + 1 : artists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer position gets TYPE_FOOTER; every other position is an artist.
        return isFullSpan(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new ArtistHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_artist, parent, false));
        }
        return new AlbumAdapter2.FooterHolder(LayoutInflater.from(context).inflate(R.layout.layout_progressbar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArtistHolder) {
            ArtistHolder artistHolder = (ArtistHolder) holder;
            artistHolder.title.setText(artists.get(position).getName());
            // Uses the artist placeholder drawable rather than the song one used by the album and
            // song rows.
            Picasso.get().load(artists.get(position).getImage()).placeholder(R.drawable.placeholder_artist).into(artistHolder.cover);
        }
    }

    public boolean isFullSpan(int position) {
        // True only for position artists.size(), and only when the footer is on. It is public so
        // callers can ask which position is the footer.
        return withFooter && position == artists.size();
    }

    class ArtistHolder extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView cover;

        ArtistHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_home_artist);
            cover = (RoundedImageView) view.findViewById(R.id.iv_home_artist);
        }
    }
}
