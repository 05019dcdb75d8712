// Stand-in for the EnchantedViewPager widget: a ViewPager whose side pages shrink (useScale()) and fade (unless removeAlpha()).
package com.tiagosantos.enchantedviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class EnchantedViewPager extends ViewPager {

    private boolean useScale;
    private boolean useAlpha = true;

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void useScale() {
        useScale = true;
    }

    public void removeAlpha() {
        useAlpha = false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            boolean current = page.getVisibility() == VISIBLE;
            page.setScaleX(useScale && !current ? 0.9f : 1f);
            page.setScaleY(useScale && !current ? 0.9f : 1f);
            page.setAlpha(useAlpha && !current ? 0.5f : 1f);
        }
    }
}
