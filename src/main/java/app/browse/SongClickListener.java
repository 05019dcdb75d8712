/*
 * Plays a song tapped in the latest songs list. It marks playback as online and rebuilds the
 * shared play queue from the fragment's songs when the current list name differs from the
 * fragment's category. It then sets the queue position and sends a play action to PlayerService.
 */
package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;

import com.briridor.music.PlayerService;
import com.briridor.utils.AppState;

class SongClickListener implements ItemClickCallback {
    final LatestSongsFragment fragment;

    SongClickListener(LatestSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        AppState.isOnlinePlay = true;
        // The same category keeps the existing queue, so only the position changes: tapping item 3
        // of an already queued list just jumps to index 3.
        if(!AppState.currentListName.equals(this.fragment.category)) {
            AppState.playQueue.clear();
            AppState.playQueue.addAll(this.fragment.songs);
            AppState.currentListName = this.fragment.category;
            // isOnlinePlay was set to true just above, so this sets isNewQueue to true.
            AppState.isNewQueue = AppState.isOnlinePlay;
        }
        AppState.playPos = position;
        Intent intent = new Intent(this.fragment.getActivity(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        this.fragment.getActivity().startService(intent);
    }
}
