/*
 * Handles the playlist popup for one stored position. The popup_option_playlist item deletes the
 * playlist through DatabaseHelper, passing the adapter's offline flag. It then removes the row,
 * shows a toast, and calls onListEmpty once no rows are left.
 */
package app.adapter;

import android.support.v7.widget.PopupMenu;
import android.widget.Toast;

import com.briridor.music.R;

 class PlaylistRemoveListener implements PopupMenu.OnMenuItemClickListener {
    final PlaylistAdapter adapter;
    final int position;
    PlaylistRemoveListener(PlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override public boolean onMenuItemClick(android.view.MenuItem item) {
        if (item.getItemId() == R.id.popup_option_playlist) {
            adapter.downloader.deletePlaylist(adapter.items.get(position).getId(), adapter.offline);
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            Toast.makeText(adapter.context, adapter.context.getString(R.string.remove_playlist), Toast.LENGTH_SHORT).show();
            if (adapter.items.size() == 0) {
                adapter.listener.onListEmpty();
            }
        }
        // Every item id is reported as handled, including ids this handler ignores.
        return true;
    }
}
