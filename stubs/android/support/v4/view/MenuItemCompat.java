// Stand-in for the support library's MenuItemCompat: forwards to the framework MenuItem.
package android.support.v4.view;

import android.view.MenuItem;

public class MenuItemCompat {

    public static void setShowAsAction(MenuItem item, int actionEnum) { item.setShowAsAction(actionEnum); }
}
