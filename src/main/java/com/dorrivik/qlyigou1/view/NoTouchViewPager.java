/*
 * Pages only from code: touches are neither consumed nor intercepted, so swipes reach the
 * children, and page changes skip the slide animation.
 */
package com.dorrivik.qlyigou1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that does not page by swiping; only its tabs change the page.
 */
public class NoTouchViewPager extends ViewPager {
    public NoTouchViewPager(Context context) {
        super(context);
    }

    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here and in onInterceptTouchEvent means the pager never starts a drag
        // between pages.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Forwards to the two-argument form with smoothScroll false, so a tab tap switches pages
        // at once.
        super.setCurrentItem(item, false);
    }
}
