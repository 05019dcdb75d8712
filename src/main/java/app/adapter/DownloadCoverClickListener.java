/*
 * Click handler that opens the download popup menu, anchored on the holder's more button, for the
 * holder's adapter position as read at click time.
 */
package app.adapter;

import android.view.View;

 class DownloadCoverClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final DownloadAdapter.DownloadHolder holder;
    DownloadCoverClickListener(DownloadAdapter adapter, DownloadAdapter.DownloadHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override public void onClick(View v) {
        DownloadAdapter.showDownloadMenu(adapter, holder.moreButton, holder.getAdapterPosition());
    }
}
