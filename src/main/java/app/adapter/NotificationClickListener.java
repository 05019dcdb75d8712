/*
 * Click handler tied to one list position fixed at construction; each click passes that adapter
 * and position to DownloadAdapter.applyAs with the "noti" kind.
 */
package app.adapter;

import android.view.View;

 class NotificationClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;
    NotificationClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override public void onClick(View v) { DownloadAdapter.applyAs(adapter, position, "noti"); }
}
