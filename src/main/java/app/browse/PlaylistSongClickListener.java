/*
 * Starts offline playback when a song is tapped in DownloadsFragment. The AppState queue is
 * rebuilt from the fragment's songs only when a different list was playing; then the position is
 * stored and ACTION_PLAY is sent to PlayerService.
 */
package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;
import com.briridor.music.PlayerService;
import com.briridor.utils.AppState;

class PlaylistSongClickListener implements ItemClickCallback {
    final DownloadsFragment fragment;

    PlaylistSongClickListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String id) {
        // Offline, because these songs carry local file paths as their urls.
        AppState.isOnlinePlay = false;
        // Example: tapping twice in the downloads list copies the queue only once; the second tap
        // only moves playPos.
        if(!AppState.currentListName.equals(this.fragment.listName)) {
            AppState.playQueue.clear();
            AppState.playQueue.addAll(this.fragment.songs);
            AppState.currentListName = this.fragment.listName;
            AppState.isNewQueue = true;
        }

        AppState.playPos = position;
        Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        this.fragment.getActivity().startService(intent);
    }
}
