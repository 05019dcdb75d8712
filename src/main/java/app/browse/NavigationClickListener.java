/*
 * Maps bottom navigation taps to the dashboard's sections.
 */
package app.browse;

import com.irfaan008.irbottomnavigation.SpaceOnClickListener;
import com.briridor.music.R;

class NavigationClickListener implements SpaceOnClickListener {

    private final DashboardFragment fragment;

    NavigationClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCentreButtonClick() {
        // The centre button always opens a new search screen titled with the search string.
        fragment.showFragment(new SearchFragment(), fragment.getString(R.string.search));
    }

    @Override
    public void onItemClick(int itemIndex, String itemName) {
        // Indexes 0 to 3 open Home, Recent, Category and Latest songs, each as a new fragment
        // titled with the tapped item's name. Any other index does nothing.
        switch (itemIndex) {
            case 0:
                fragment.showFragment(new HomeFragment(), itemName);
                break;
            case 1:
                fragment.showFragment(new RecentFragment(), itemName);
                break;
            case 2:
                fragment.showFragment(new CategoryFragment(), itemName);
                break;
            case 3:
                fragment.showFragment(new LatestSongsFragment(), itemName);
                break;
        }
    }

    @Override
    public void onItemReselected(int itemIndex, String itemName) { }
}
