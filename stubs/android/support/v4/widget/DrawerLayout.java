// Stand-in for the support library's DrawerLayout: a FrameLayout whose gravity-placed children are drawers, shown only while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private int openGravity = LayoutParams.UNSPECIFIED_GRAVITY;

    public DrawerLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showIfOpen(child);
    }

    private void showIfOpen(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity != LayoutParams.UNSPECIFIED_GRAVITY) child.setVisibility(gravity == openGravity ? VISIBLE : GONE);
    }

    private void setOpenGravity(int gravity) {
        openGravity = gravity;
        for (int i = 0; i < getChildCount(); i++) showIfOpen(getChildAt(i));
    }

    /**
     * Unlike DrawerLayout, which throws when no drawer has this gravity, this stub accepts any
     * gravity and skips the slide.
     */
    public void openDrawer(int gravity) { setOpenGravity(gravity); }

    public void closeDrawer(int gravity) {
        if (gravity == openGravity) setOpenGravity(LayoutParams.UNSPECIFIED_GRAVITY);
    }

    public boolean isDrawerOpen(int gravity) { return gravity == openGravity; }
}
