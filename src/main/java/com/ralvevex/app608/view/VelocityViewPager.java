package com.ralvevex.app608.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the gallery pager screen: a fling turns the page, a slow drag only past half a page.
 */
public class VelocityViewPager extends ViewPager {

    public VelocityViewPager(Context context) {
        super(context);
    }

    public VelocityViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
