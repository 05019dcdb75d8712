// Stand-in for the support library's Fragment: a framework Fragment answering the support library's short-named calls.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    public FragmentActivity d() { return (FragmentActivity) getActivity(); }

    public Context k() { return getContext(); }

    public Resources u() { return getResources(); }

    public String a(int resId) { return getString(resId); }

    public void a(Intent intent) { startActivity(intent); }

    public void f(boolean hasMenu) { setHasOptionsMenu(hasMenu); }

    public FragmentManager p() { return new FragmentManager(getFragmentManager()); }

    public void m(Bundle args) { setArguments(args); }

    public Bundle i() { return getArguments(); }

    public void i(boolean visible) { setUserVisibleHint(visible); }

    @Override
    public void onStart() { Q(); }

    public void Q() { super.onStart(); }

    @Override
    public void onResume() { P(); }

    public void P() { super.onResume(); }

    @Override
    public void onStop() { R(); }

    public void R() { super.onStop(); }
}
