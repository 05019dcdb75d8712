/*
 * Records a checkbox change for one fixed row position in the adapter's selected array. It then
 * reports the new total of selected songs to the adapter's listener.
 */
package app.adapter;

import android.widget.CompoundButton;

class SongCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SelectSongAdapter adapter;
    final int position;

    SongCheckListener(SelectSongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The flag is written before counting, so the reported total includes this change.
        adapter.selected[position] = isChecked;
        adapter.listener.onItemClick(adapter.getSelectedCount());
    }
}
