/*
 * Binds a list of Artist entries to rows from layout_home_artist, each showing the artist name and
 * an image. Picasso loads the image and shows an artist placeholder until it arrives. The adapter
 * reads the list it was given directly, so the caller must notify the adapter after changing that
 * list.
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

import app.model.Artist;

public class HomeArtistAdapter extends RecyclerView.Adapter<HomeArtistAdapter.ArtistHolder> {

    private ArrayList<Artist> artists;
    private Context context;

    public HomeArtistAdapter(Context context, ArrayList<Artist> artists){
        this.context = context;
        this.artists = artists;
    }

    @Override
    public ArtistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_home_artist, parent, false);

        return new ArtistHolder(v);
    }

    @Override
    public void onBindViewHolder(ArtistHolder holder, int position) {

        holder.title.setText(artists.get(position).getName());
        RequestCreator requestCreator = Picasso.get()
                .load(artists.get(position).getImage());
        requestCreator.placeholder(R.drawable.placeholder_artist);
        requestCreator.into(holder.cover);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots rather than particular artists.
        return position;
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    class ArtistHolder extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView cover;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        ArtistHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.tv_home_artist);
            cover = (RoundedImageView) view.findViewById(R.id.iv_home_artist);
        }
    }

}
