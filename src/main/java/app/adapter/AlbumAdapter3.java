/*
 * Shows Album entries as home-screen cards with a title and a cover, one card per album. There is
 * no footer and only one view type. Each holder looks up its two views once when it is created.
 * onBindViewHolder then sets the name and starts a Picasso load with a placeholder for that
 * position.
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

import app.model.Album;

public class AlbumAdapter3 extends RecyclerView.Adapter<AlbumAdapter3.AlbumHolder> {

    private ArrayList<Album> albums;

    public AlbumAdapter3(Context context, ArrayList<Album> albums) {
        this.albums = albums;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no stored Context.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_home_albums, parent, false);

        return new AlbumHolder(v);
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {

        holder.title.setText(albums.get(position).getName());
        RequestCreator requestCreator = Picasso.get()
                .load(albums.get(position).getImage());
        // The placeholder is set on the same request before into() starts the load, so it applies
        // to this load.
        requestCreator.placeholder(R.drawable.placeholder_song);
        requestCreator.into(holder.cover);
    }

    @Override
    public int getItemCount() {
        // One card per album, so an empty list shows nothing.
        return albums.size();
    }

    class AlbumHolder extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView cover;

        AlbumHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.tv_home_albums);
            cover = (RoundedImageView) view.findViewById(R.id.iv_home_albums);
        }
    }

}
