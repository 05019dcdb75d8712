// Stand-in for the support library's ViewPager: instantiates every page from its PagerAdapter and shows the current one;
// on a data change it keeps the pages whose position the adapter reports unchanged.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final ArrayList<Object> pages = new ArrayList<>();
    private PagerAdapter adapter;
    private int currentItem;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) destroyPages();
        this.adapter = adapter;
        adapter.pager = this;
        currentItem = 0;
        populate();
    }

    private void destroyPages() {
        for (int i = 0; i < pages.size(); i++) adapter.destroyItem(this, i, pages.get(i));
        removeAllViews();
        pages.clear();
    }

    void populate() {
        for (int i = pages.size() - 1; i >= adapter.getCount(); i--) adapter.destroyItem(this, i, pages.remove(i));
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i >= pages.size()) {
                pages.add(adapter.instantiateItem(this, i));
            } else if (adapter.getItemPosition(pages.get(i)) != PagerAdapter.POSITION_UNCHANGED) {
                adapter.destroyItem(this, i, pages.get(i));
                pages.set(i, adapter.instantiateItem(this, i));
            }
        }
        currentItem = Math.max(0, Math.min(currentItem, pages.size() - 1));
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            page.setVisibility(adapter.isViewFromObject(page, pages.get(currentItem)) ? VISIBLE : GONE);
        }
    }

    public int getCurrentItem() { return currentItem; }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    /**
     * smoothScroll is ignored and only onPageSelected fires; the library's ViewPager also reports
     * onPageScrolled and onPageScrollStateChanged.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        item = Math.max(0, Math.min(item, pages.size() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        showCurrent();
        if (changed) {
            for (OnPageChangeListener listener : listeners) listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) { listeners.add(listener); }
}
