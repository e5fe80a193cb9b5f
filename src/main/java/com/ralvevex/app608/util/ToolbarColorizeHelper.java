package com.ralvevex.app608.util;

import android.support.v7.widget.Toolbar;
import android.view.Menu;

/**
 * Gives a toolbar's title, navigation, overflow and menu icons one color.
 */
public class ToolbarColorizeHelper {

    /**
     * Menu items added after this call keep their own colors.
     */
    public static void colorizeToolbar(Toolbar toolbar, int color) {
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
        ColorFilterHelper.colorifyDrawable(toolbar.getNavigationIcon(), color);
        ColorFilterHelper.colorifyDrawable(toolbar.getOverflowIcon(), color);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            ColorFilterHelper.colorifyDrawable(menu.getItem(i).getIcon(), color);
        }
    }
}
