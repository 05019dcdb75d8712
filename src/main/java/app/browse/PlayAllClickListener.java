/*
 * Switches the dashboard's static navigation view to item 1. Any exception is printed and the
 * click is otherwise ignored.
 */
package app.browse;

import android.view.View;

class PlayAllClickListener implements View.OnClickListener {
    final HomeFragment owner;
    PlayAllClickListener(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        try {
            DashboardFragment.navigationView.changeCurrentItem(1);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
