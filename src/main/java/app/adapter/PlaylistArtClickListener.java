/*
 * Row click handler that reports the holder's adapter position, read when the click happens, to
 * the adapter's ItemActionListener.onItemClick.
 */
package app.adapter;

import android.view.View;

 class PlaylistArtClickListener implements View.OnClickListener {
    final PlaylistAdapter adapter;
    final PlaylistAdapter.PlaylistHolder holder;
    PlaylistArtClickListener(PlaylistAdapter adapter, PlaylistAdapter.PlaylistHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override public void onClick(View v) { adapter.listener.onItemClick(holder.getAdapterPosition()); }
}
