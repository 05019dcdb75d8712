/*
 * Shows songs as checkbox rows for multi-select. The checked state lives in a boolean array
 * parallel to the song list, not in the views. Each bind sets the checkbox from the array and
 * attaches a SongCheckListener for that position. That listener writes the change back and reports
 * the new selected count. toggleSelectAll fills the array and redraws, and getSelectedList
 * collects the songs whose flag is set.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briridor.music.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.callback.ItemActionListener;
import app.data.model.Song;

public class SelectSongAdapter extends RecyclerView.Adapter<SelectSongAdapter.SelectHolder> {

    ArrayList<Song> songs;
    /**
     * Sized once from the list in the constructor. selected[i] belongs to songs.get(i), so the
     * song list must not change length afterwards.
     */
    boolean[] selected;
    ItemActionListener listener;

    public SelectSongAdapter(Context context, ArrayList<Song> songs, ItemActionListener listener) {
        this.songs = songs;
        this.listener = listener;
        selected = new boolean[songs.size()];
    }

    @Override
    public SelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_song, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectHolder holder, int position) {
        holder.title.setText(songs.get(position).getTitle());
        holder.artist.setText(songs.get(position).getArtist());
        // The old listener comes off before setChecked. Otherwise, restoring a recycled row's
        // state would fire the previous position's listener and overwrite its flag.
        holder.title.setOnCheckedChangeListener(null);
        holder.title.setChecked(selected[position]);
        // Each new listener is tied to this position's slot in the selected array.
        holder.title.setOnCheckedChangeListener(new SongCheckListener(this, position));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public void toggleSelectAll(boolean isChecked) {
        // The rebind sets the checkboxes with their listeners removed, so the listener is not told
        // of the new count.
        Arrays.fill(selected, isChecked);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        // Builds the whole list only to count it. For example, flags {true, false, true} give 2.
        return getSelectedList().size();
    }

    public ArrayList<Song> getSelectedList() {
        ArrayList<Song> list = new ArrayList<>();
        // Walks songs in order, so the result keeps the list order.
        for (int i = 0; i < songs.size(); i++) {
            if (selected[i]) {
                list.add(songs.get(i));
            }
        }
        return list;
    }

    class SelectHolder extends RecyclerView.ViewHolder {
        CheckBox title;
        TextView artist;

        SelectHolder(View view) {
            super(view);
            title = (CheckBox) view.findViewById(R.id.cb_select_song);
            artist = (TextView) view.findViewById(R.id.tv_select_artist);
        }
    }
}
