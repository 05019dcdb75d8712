// Stand-in for the bottom navigation's SpaceItem: a tab's name and icon.
package com.irfaan008.irbottomnavigation;

public class SpaceItem {

    final String itemName;
    final int itemIcon;

    public SpaceItem(String itemName, int itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }
}
