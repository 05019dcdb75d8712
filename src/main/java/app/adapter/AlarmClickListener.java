/*
 * Click handler tied to one list position fixed at construction; each click passes that adapter
 * and position to DownloadAdapter.applyAs with the "alarm" kind.
 */
package app.adapter;

import android.view.View;

 class AlarmClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;
    AlarmClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override public void onClick(View v) { DownloadAdapter.applyAs(adapter, position, "alarm"); }
}
