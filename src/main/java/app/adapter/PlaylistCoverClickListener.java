/*
 * More-button click handler that opens the playlist popup menu, anchored on the holder's more
 * button, for the position current at click time.
 */
package app.adapter;

import android.view.View;

 class PlaylistCoverClickListener implements View.OnClickListener {
    final PlaylistAdapter adapter;
    final PlaylistAdapter.PlaylistHolder holder;
    PlaylistCoverClickListener(PlaylistAdapter adapter, PlaylistAdapter.PlaylistHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override public void onClick(View v) { adapter.showPopupMenu(holder.moreButton, holder.getAdapterPosition()); }
}
