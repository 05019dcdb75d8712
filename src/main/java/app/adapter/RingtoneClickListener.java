/*
 * Click handler tied to one list position fixed at construction; each click passes that adapter
 * and position to DownloadAdapter.applyAs with the "ring" kind.
 */
package app.adapter;

import android.view.View;

 class RingtoneClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;
    RingtoneClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override public void onClick(View v) { DownloadAdapter.applyAs(adapter, position, "ring"); }
}
