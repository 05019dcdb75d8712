/*
 * Reloads the home content through the owning fragment when the bound view is clicked.
 */
package app.browse;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener{
    final HomeFragment owner;
    HomeActionClickListener(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) { owner.loadHome(); }
}
