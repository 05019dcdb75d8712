// Stand-in for the support library's FragmentActivity: a framework Activity whose support FragmentManager wraps its own.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() { return new FragmentManager(getFragmentManager()); }

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }
}
