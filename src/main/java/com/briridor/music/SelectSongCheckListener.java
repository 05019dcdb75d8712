/*
 * Select-all checkbox handler that marks or clears every song in the adapter and then shows the
 * new selection count in the action bar.
 */
package com.briridor.music;

import android.widget.CompoundButton;

/**
 * Selects or deselects all songs and updates the title
 */
class SelectSongCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final SelectSongActivity activity;

    SelectSongCheckListener(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.adapter.toggleSelectAll(isChecked);
        // The title is the count, a space, then the selected label.
        activity.getSupportActionBar().setTitle(activity.adapter.getSelectedCount() + " " + activity.getString(R.string.selected));
    }

}
