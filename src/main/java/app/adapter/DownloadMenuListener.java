/*
 * Handles choices from a download row's popup menu for one position fixed when the menu was
 * opened: queueing, adding to or removing from a playlist, set-as, sharing, a YouTube search and
 * delete. Each action reads the song from the adapter's list at that stored position.
 */
package app.adapter;

import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.briridor.music.R;
import com.briridor.utils.AppState;
import com.briridor.utils.GlobalBus;

import app.data.model.Playlist;

 class DownloadMenuListener implements PopupMenu.OnMenuItemClickListener {
    final DownloadAdapter adapter;
    final int position;
    DownloadMenuListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override public boolean onMenuItemClick(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.popup_off_add_queue:
                // The song goes to the shared play queue, then a Playlist with empty fields is
                // posted on GlobalBus for its subscribers.
                AppState.playQueue.add(adapter.items.get(position));
                GlobalBus.getBus().post(new Playlist("", "", null));
                break;
            case R.id.popup_off_add_song:
                // The mode is compared against the localized playlist string. In that mode this
                // item removes the song from the current playlist; in any other mode it adds the
                // song to one.
                if (adapter.mode.equals(adapter.context.getString(R.string.playlist))) {
                    adapter.databaseHelper.deletePlaylistSong(adapter.items.get(position).getId(), adapter.playlistId, false);
                    adapter.items.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.remove_from_playlist), Toast.LENGTH_SHORT).show();
                    // Once the last row is removed, the listener is told the list is empty.
                    if (adapter.items.size() == 0) {
                        adapter.listener.onListEmpty();
                    }
                } else {
                    DownloadAdapter.addToPlaylist(adapter.context, adapter.databaseHelper, adapter.items.get(position), false);
                }
                break;
            case R.id.popup_off_setas:
                adapter.showSetAsDialog(position);
                break;
            case R.id.popup_off_share:
                adapter.shareSong(adapter.items.get(position));
                break;
            case R.id.popup_off_youtube:
                // The search intent is limited to the YouTube package and carries the song title
                // as the query. FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not
                // an Activity.
                Intent intent = new Intent(Intent.ACTION_SEARCH);
                intent.setPackage("com.google.android.youtube");
                intent.putExtra("query", adapter.items.get(position).getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intent);
                break;
            case R.id.popup_off_delete:
                adapter.confirmDelete(position);
                break;
        }
        // Returns true for every item id, so the click counts as handled even for ids no case
        // matches.
        return true;
    }
}
