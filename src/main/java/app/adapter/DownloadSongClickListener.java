/*
 * Row click handler that records in AppState whether the adapter is in "downloads" mode. It then
 * resolves the clicked song's id through DownloadAdapter.resolvePath and hands the result to the
 * listener.
 */
package app.adapter;

import android.view.View;

import com.briridor.utils.AppState;

 class DownloadSongClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final DownloadAdapter.DownloadHolder holder;
    DownloadSongClickListener(DownloadAdapter adapter, DownloadAdapter.DownloadHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override public void onClick(View v) {
        // Set before onItemClick, so the listener sees the flag for this click.
        AppState.inDownloads = adapter.mode.equals("downloads");
        adapter.listener.onItemClick(DownloadAdapter.resolvePath(adapter, adapter.items.get(holder.getAdapterPosition()).getId()));
    }
}
