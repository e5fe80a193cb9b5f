package com.ralvevex.app608.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over fragments added one by one with their tab titles; getItem hands back the added
 * fragment itself, so callers can reach the pages through it.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept in step with mTitles: the title at index i belongs to the fragment at index i.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The page goes after the pages added before; call notifyDataSetChanged once the pager shows.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter calls this only when it holds no
        // fragment for the position yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position that was never added throws IndexOutOfBoundsException.
        return mTitles.get(position);
    }
}
