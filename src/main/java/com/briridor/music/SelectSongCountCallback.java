/*
 * Item callback that refreshes the action bar title with the adapter's selected count after an
 * item is clicked.
 */
package com.briridor.music;

import app.callback.ItemActionListener;

/**
 * Updates the selected count in the title
 */
class SelectSongCountCallback implements ItemActionListener {

    private final SelectSongActivity activity;

    SelectSongCountCallback(SelectSongActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onListEmpty() { }

    @Override
    public void onItemClick(int size) {
        // The size argument is ignored; the count is read from the adapter.
        activity.getSupportActionBar().setTitle(activity.adapter.getSelectedCount() + " " + activity.getString(R.string.selected));
    }

}
