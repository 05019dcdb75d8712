// Stand-in for the support library's AppCompatActivity: its support action bar is the framework's.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }

    /**
     * Returns the framework ActionBar, not the library's support ActionBar type.
     */
    public android.app.ActionBar getSupportActionBar() { return getActionBar(); }
}
