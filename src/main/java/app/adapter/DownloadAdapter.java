/*
 * Lists Song entries as rows showing the title, artist, a small cover and a more button. It also
 * provides the row actions: a popup menu, adding to a playlist, sharing the audio file, setting it
 * as the ringtone, notification or alarm sound, and confirming deletion. Rows and buttons get
 * listener objects built from this adapter and the holder. The static helpers take the adapter as
 * a parameter so code outside the instance can use its state. items is the visible list and
 * allItems the full one. The search filter replaces items but leaves allItems alone, and
 * resolvePath maps a song id back to its index in allItems.
 */
package app.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.briridor.music.R;
import com.briridor.utils.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;

import app.callback.ItemActionListener;
import app.data.model.Playlist;
import app.data.model.Song;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadHolder> {

    Context context;
    /**
     * The visible list. It starts as the same object as allItems and is swapped by the search
     * filter.
     */
    ArrayList<Song> items;
    ArrayList<Song> allItems;
    ItemActionListener listener;
    /**
     * Compared with the playlist string resource to decide the menu wording.
     */
    String mode;
    /**
     * Public and not assigned in this class. PlaylistSongActionListener reads it to name the
     * playlist to remove from.
     */
    public String playlistId;
    DatabaseHelper databaseHelper;
    private Dialog setAsDialog;
    private SongFilter filter;

    public DownloadAdapter(Context context, ArrayList<Song> items, ItemActionListener listener, String mode) {
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.listener = listener;
        this.mode = mode;
        // Each adapter gets its own DatabaseHelper, made from the given context.
        databaseHelper = new DatabaseHelper(context);
    }

    @Override
    public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadHolder(LayoutInflater.from(context).inflate(R.layout.layout_song_option, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        holder.artist.setText(items.get(position).getArtist());
        Picasso.get().load(items.get(position).getImageSmall()).placeholder(R.drawable.placeholder_song).into(holder.cover);
        // A new listener is attached on every bind, replacing the one left from the recycled
        // view's previous row.
        holder.itemView.setOnClickListener(new DownloadSongClickListener(this, holder));
        holder.moreButton.setOnClickListener(new DownloadCoverClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static void showDownloadMenu(DownloadAdapter adapter, ImageView view, int position) {
        PopupMenu popup = new PopupMenu(adapter.context, view);
        popup.getMenuInflater().inflate(R.menu.popup_off_song, popup.getMenu());
        // In playlist mode the add entry is relabelled as remove; its menu item id stays the same.
        if (adapter.mode.equals(adapter.context.getString(R.string.playlist))) {
            popup.getMenu().findItem(R.id.popup_off_add_song).setTitle(R.string.remove);
        }
        popup.setOnMenuItemClickListener(new DownloadMenuListener(adapter, position));
        popup.show();
    }

    // the song's place in the whole list, whatever the search shows
    static int resolvePath(DownloadAdapter adapter, String id) {
        // A linear scan by id. It returns the first match, or -1 when no song has that id or the
        // list is empty.
        for (int i = 0; i < adapter.allItems.size(); i++) {
            if (adapter.allItems.get(i).getId().equals(id)) return i;
        }
        return -1;
    }

    public static void addToPlaylist(Context context, DatabaseHelper databaseHelper, Song song, boolean isOnline) {
        // isOnline picks which set of playlists is read and is passed on to the pick listener for
        // the insert.
        ArrayList<Playlist> playlists = databaseHelper.getPlaylists(isOnline);
        String[] names = new String[playlists.size()];
        // names[i] lines up with playlists.get(i), so the dialog's index picks the matching
        // playlist.
        for (int i = 0; i < names.length; i++) names[i] = playlists.get(i).getName();
        new AlertDialog.Builder(context).setTitle(R.string.add_to_playlist)
                .setItems(names, new PlaylistPickListener(context, databaseHelper, song, playlists, isOnline)).show();
    }

    void shareSong(Song song) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        // The song's url is treated as a local file path and turned into a file URI.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(song.getUrl())));
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
    }

    void showSetAsDialog(int position) {
        // A new dialog replaces any earlier one in the field, and applyAs dismisses whichever is
        // current.
        setAsDialog = new Dialog(context);
        setAsDialog.setContentView(R.layout.layout_dialog_setas);
        setAsDialog.findViewById(R.id.tv_set_ringtone).setOnClickListener(new RingtoneClickListener(this, position));
        setAsDialog.findViewById(R.id.tv_set_notification).setOnClickListener(new NotificationClickListener(this, position));
        setAsDialog.findViewById(R.id.tv_set_alarm).setOnClickListener(new AlarmClickListener(this, position));
        setAsDialog.show();
    }

    static void applyAs(DownloadAdapter adapter, int position, String type) {
        // "ring" maps to ringtone, "noti" to notification, and any other value to alarm.
        int ringtoneType = type.equals("ring") ? RingtoneManager.TYPE_RINGTONE
                : type.equals("noti") ? RingtoneManager.TYPE_NOTIFICATION : RingtoneManager.TYPE_ALARM;
        // The position indexes items, the visible list, so it must be the row's place in that list
        // when the dialog was opened.
        RingtoneManager.setActualDefaultRingtoneUri(adapter.context, ringtoneType,
                Uri.fromFile(new File(adapter.items.get(position).getUrl())));
        // showSetAsDialog must have run first, because setAsDialog is assigned only there.
        adapter.setAsDialog.dismiss();
        Toast.makeText(adapter.context, adapter.context.getString(R.string.set_as_done), Toast.LENGTH_SHORT).show();
    }

    void confirmDelete(int position) {
        Song song = items.get(position);
        // The delete listener gets the position plus two files: the song file and a file named by
        // the song's temp id under the external cache's temp folder.
        new AlertDialog.Builder(context).setMessage(R.string.sure_delete)
                .setPositiveButton(R.string.delete, new DeleteConfirmListener(this, new File(song.getUrl()), position,
                        new File(context.getExternalCacheDir(), "temp" + File.separator + song.getTempId())))
                .setNegativeButton(R.string.cancel, new CancelDialogListener(this))
                .show();
    }

    public Filter getSearchFilter() {
        // Created on first use and reused for every later query.
        if (filter == null) {
            filter = new SongFilter();
        }
        return filter;
    }

    class DownloadHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView artist;
        ImageView cover;
        ImageView moreButton;

        DownloadHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_song_option_title);
            artist = (TextView) view.findViewById(R.id.tv_song_option_artist);
            cover = (ImageView) view.findViewById(R.id.iv_song_option);
            moreButton = (ImageView) view.findViewById(R.id.iv_song_option_more);
        }
    }

    private class SongFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Matches titles only, without regard to case; the artist is not searched here.
            String query = charSequence.toString().toLowerCase();
            // An empty query restores the full list object itself.
            ArrayList<Song> filteredItems = allItems;
            if (query.length() > 0) {
                filteredItems = new ArrayList<>();
                for (Song song : allItems) {
                    if (song.getTitle().toLowerCase().contains(query)) filteredItems.add(song);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.count = filteredItems.size();
            filterResults.values = filteredItems;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence s, FilterResults filterResults) {
            // Replaces only the visible list. allItems is untouched, so resolvePath keeps
            // returning full-list indexes.
            items = (ArrayList<Song>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
