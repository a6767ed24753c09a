/*
 * Serves a list of fragments to a ViewPager, one page per entry in list order.
 * FragmentStatePagerAdapter may drop a page's fragment, keeping its saved state, and recreate it
 * through getItem.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ImagePageAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    public ImagePageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Leaves fragments null, so getCount reports 0 pages.
     */
    public ImagePageAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
