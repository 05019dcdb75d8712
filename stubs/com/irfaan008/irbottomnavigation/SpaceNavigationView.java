// Stand-in for the SpaceNavigationView bottom bar: tabs around a centre button, each click told to its listener.
package com.irfaan008.irbottomnavigation;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpaceNavigationView extends LinearLayout {

    private final List<SpaceItem> items = new ArrayList<>();
    private final List<LinearLayout> tabs = new ArrayList<>();
    private final ImageView centreButton;
    private SpaceOnClickListener listener;
    private int currentIndex;

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        centreButton = new ImageView(context);
        centreButton.setImageResource(android.R.drawable.ic_menu_search);
        centreButton.setOnClickListener(v -> listener.onCentreButtonClick());
    }

    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        currentIndex = savedInstanceState == null ? 0 : savedInstanceState.getInt("currentItem", 0);
    }

    public void addSpaceItem(SpaceItem item) {
        items.add(item);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.itemIcon);
        tab.addView(icon);
        TextView name = new TextView(getContext());
        name.setText(item.itemName);
        tab.addView(name);
        final int index = tabs.size();
        tab.setOnClickListener(v -> changeCurrentItem(index));
        tabs.add(tab);
        layoutTabs();
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        this.listener = listener;
    }

    public void changeCurrentItem(int index) {
        if (index == currentIndex) {
            listener.onItemReselected(index, items.get(index).itemName);
            return;
        }
        currentIndex = index;
        layoutTabs();
        listener.onItemClick(index, items.get(index).itemName);
    }

    private void layoutTabs() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            if (i == (tabs.size() + 1) / 2) {
                addView(centreButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            tabs.get(i).setAlpha(i == currentIndex ? 1f : 0.5f);
            addView(tabs.get(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
