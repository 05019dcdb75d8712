// Stand-in for the design library's NavigationView: lists the items of its menu (app:menu) and reports the one tapped.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
    }

    public Menu getMenu() { return menu; }

    public void setCheckedItem(int id) { menu.findItem(id).setChecked(true); }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) { this.listener = listener; }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && menu != null) {
            removeAllViews();
            addItems(menu);
        }
    }

    private void addItems(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            if (!item.isVisible()) continue;
            TextView view = new TextView(getContext());
            view.setText(item.getTitle());
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            view.setActivated(item.isChecked());
            // Without a listener a tap throws here, and the listener's result is ignored; the
            // library's NavigationView skips a null listener and checks the tapped item when it
            // returns true.
            view.setOnClickListener(v -> listener.onNavigationItemSelected(item));
            addView(view);
            if (item.hasSubMenu()) addItems(item.getSubMenu());
        }
    }
}
