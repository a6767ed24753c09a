/*
 * Serves a fixed list of fragments as ViewPager pages and gives page i the title at index i of the
 * titles array, so the array must be at least as long as the list or getPageTitle throws.
 */
package com.dorrivik.qlyigou1.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The shop page's tabs: one title per page.
 */
public class ShopDetailPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;

    public ShopDetailPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        // With this behavior only the page on screen is resumed; the others stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
