// Stand-in for the support library's Fragment: a framework Fragment whose support FragmentManager wraps its own.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {

    /**
     * No IllegalStateException when detached, unlike the support library.
     */
    public FragmentManager requireFragmentManager() { return new FragmentManager(getFragmentManager()); }
}
