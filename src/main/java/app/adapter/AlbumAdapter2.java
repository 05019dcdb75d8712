/*
 * Binds Album entries to rows with a name and a cover in a RecyclerView. A single progress-bar
 * footer row can follow them, chosen at construction. Row count, view type and isFooter all derive
 * from the withFooter flag and the list size, so the footer sits at position albums.size(). The
 * nested FooterHolder holds no data and is also used by other adapters here for their footers.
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

import app.model.Album;

public class AlbumAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;

    private Context context;
    private ArrayList<Album> albums;
    /**
     * Set only in the constructor; no method here changes it.
     */
    private boolean withFooter;

    public AlbumAdapter2(Context context, ArrayList<Album> albums, boolean withFooter) {
        this.context = context;
        this.albums = albums;
        this.withFooter = withFooter;
    }

    @Override
    public int getItemCount() {
        // The footer adds one trailing row, so 10 albums plus the footer give 11 rows.
        return withFooter ? albums.size() + 1 : albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.layout_album, parent, false));
        }
        return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.layout_progressbar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind.
        if (holder instanceof AlbumHolder) {
            AlbumHolder albumHolder = (AlbumHolder) holder;
            albumHolder.title.setText(albums.get(position).getName());
            Picasso.get().load(albums.get(position).getImage()).placeholder(R.drawable.placeholder_song).into(albumHolder.cover);
        }
    }

    public Album getItem(int position) {
        // Positions map straight onto albums. The footer position, albums.size(), is out of range
        // here.
        return albums.get(position);
    }

    public boolean isFooter(int position) {
        return withFooter && position == albums.size();
    }

    class AlbumHolder extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView cover;

        AlbumHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_album_name);
            cover = (RoundedImageView) view.findViewById(R.id.iv_album);
        }
    }

    /**
     * Static, so AlbumAdapter and ArtistsAdapter can create it without an AlbumAdapter2 instance.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }
}
