/*
 * Forwards song row taps in the all-songs list to the fragment's ApiClient with an empty label.
 * Its empty-list notice does nothing.
 */
package app.browse;

import app.callback.ItemActionListener;

class AllSongsItemListener implements ItemActionListener {
    final AllSongsFragment fragment;

    AllSongsItemListener(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.api.handleClick(position, "");
    }

    @Override
    public void onListEmpty() {
    }
}
