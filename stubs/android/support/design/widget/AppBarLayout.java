// Stand-in for the design library's AppBarLayout: a vertical LinearLayout that reports its (never collapsed) offset on layout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AppBarLayout extends LinearLayout {
    private final ArrayList<OnOffsetChangedListener> listeners = new ArrayList<>();

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) { listeners.add(listener); }

    public int getTotalScrollRange() { return getHeight(); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each layout reports offset 0; the library's AppBarLayout reports the real offset as it
        // scrolls.
        for (OnOffsetChangedListener listener : listeners) listener.onOffsetChanged(this, 0);
    }
}
