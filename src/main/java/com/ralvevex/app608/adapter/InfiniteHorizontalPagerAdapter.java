/*
 * A pager adapter whose pages are created on demand by an InfiniteViewFactory, which is given the
 * page position. A limit of zero switches to a very large page count so the pager appears
 * unbounded. Each page view also serves as its key object.
 */
package com.ralvevex.app608.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfiniteHorizontalPagerAdapter extends PagerAdapter {

    private final InfiniteViewFactory mFactory;

    // page count used when no limit is given
    private static final int INF = 1073741823;
    private static final int START_INDEX = 0;
    private final int mLimit;

    public InfiniteHorizontalPagerAdapter(InfiniteViewFactory factory, int limit) {
        mFactory = factory;
        // For example, a limit of 0 gives 1073741823 pages, while a limit of 5 gives exactly 5.
        mLimit = limit == 0 ? INF : limit;
    }

    @Override
    public int getCount() {
        return mLimit;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With START_INDEX at zero, the factory receives the pager position unchanged.
        View subItem = mFactory.makeView(position + START_INDEX);
        container.addView(subItem, 0);
        return subItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
