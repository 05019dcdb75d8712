// Stand-in for the support library's FragmentManager: wraps the framework's FragmentManager.
package android.support.v4.app;

import java.util.List;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) { this.manager = manager; }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(manager.beginTransaction()); }

    @SuppressWarnings("unchecked")
    public List<Fragment> getFragments() { return (List) manager.getFragments(); }

    public int getBackStackEntryCount() { return manager.getBackStackEntryCount(); }

    public void popBackStack() { manager.popBackStack(); }

    public Fragment findFragmentByTag(String tag) { return (Fragment) manager.findFragmentByTag(tag); }
}
