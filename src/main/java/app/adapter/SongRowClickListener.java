/*
 * On every tap, passes the row position fixed when the listener was made to an
 * ItemActionListener's onItemClick.
 */
package app.adapter;

import android.view.View;

import app.callback.ItemActionListener;

class SongRowClickListener implements View.OnClickListener {
    final ItemActionListener listener;
    final int position;

    SongRowClickListener(ItemActionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) { listener.onItemClick(position); }
}
