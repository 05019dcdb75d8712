/*
 * Hosts a bottom navigation bar with four items and swaps content fragments into the dashboard
 * container. showFragment replaces the content for ordinary tabs, stacks the search fragment on
 * the back stack, and sets the action-bar title to the tag. The navigation view is kept in a
 * static field so other classes can reach it, and onDestroyView clears it only if it still belongs
 * to this fragment's view.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.irfaan008.irbottomnavigation.SpaceItem;
import com.irfaan008.irbottomnavigation.SpaceNavigationView;
import com.briridor.music.MainActivity;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;

public class DashboardFragment extends Fragment {
    FragmentManager fragmentManager;
    ApiClient apiClient;
    /**
     * Static, so a single reference is shared by every instance. The identity check in
     * onDestroyView stops an older instance from clearing a newer instance's view.
     */
    static SpaceNavigationView navigationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        this.setHasOptionsMenu(true);
        this.apiClient = new ApiClient(this.getActivity());
        // Throws if the fragment is not attached. Transactions in showFragment run on this
        // manager, not on a child manager.
        this.fragmentManager = this.requireFragmentManager();
        navigationView = (SpaceNavigationView)view.findViewById(R.id.space);
        navigationView.initWithSaveInstanceState(savedInstanceState);
        navigationView.addSpaceItem(new SpaceItem(this.getString(R.string.home), R.mipmap.ic_home_bottom));
        navigationView.addSpaceItem(new SpaceItem(this.getString(R.string.recent), R.mipmap.ic_recent));
        navigationView.addSpaceItem(new SpaceItem(this.getString(R.string.categories), R.mipmap.ic_categories));
        navigationView.addSpaceItem(new SpaceItem(this.getString(R.string.latest), R.mipmap.ic_latest));
        // Home is shown and titled before the click listener is set, so the first screen does not
        // pass through NavigationClickListener.
        this.showFragment(new HomeFragment(), this.getString(R.string.home));
        navigationView.setSpaceOnClickListener(new NavigationClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Compared by reference: the field is nulled only when it still points at the view inside
        // this fragment's layout.
        if (navigationView == getView().findViewById(R.id.space)) navigationView = null;
        super.onDestroyView();
    }

    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The tag is compared to the search string to choose between stacking with add and
        // swapping with replace.
        if(tag.equals(this.getString(R.string.search))) {
            // search is stacked over the visible fragment so back returns to it
            transaction.hide(this.fragmentManager.getFragments().get(this.fragmentManager.getFragments().size() - 1));
            transaction.add(R.id.fragment_dash, fragment, tag);
            transaction.addToBackStack(tag);
        } else {
            // Replace removes whatever is in the container and adds no back-stack entry, so back
            // does not return to the previous tab.
            transaction.replace(R.id.fragment_dash, fragment, tag);
        }

        // commit is asynchronous, so the title below changes before the new fragment is actually
        // attached.
        transaction.commit();
        ((MainActivity)this.getActivity()).getSupportActionBar().setTitle(tag);
    }
}
