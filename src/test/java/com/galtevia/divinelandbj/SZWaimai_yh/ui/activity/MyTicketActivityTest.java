/*
 * Checks the coupon screen: three status tabs, each coupon placed in its tab, and an unused shop
 * coupon opening that shop. setUp starts the server and logs in the seeded user, and page reaches
 * a tab's list through the pager's fragment.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTicketActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    private static RecyclerView page(MyTicketActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Works only if getItem returns the fragment already showing, since a new fragment would
        // have no view.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)
                .getView().findViewById(R.id.recycler_view);
    }

    /** Tabs by status: unused, used and expired coupons each in their tab; an unused shop coupon opens its shop. */
    @Test
    public void tabsListTheCouponsByStatusAndAShopCouponOpensTheShop() throws Exception {
        MyTicketActivity activity = Robolectric.buildActivity(MyTicketActivity.class,
                new Intent()).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("已过期", tabs.getTabAt(2).getText().toString());

        waitFor(() -> CouponsViews.row(page(activity, 0), "10￥") != null);
        // No row in the unused tab carries the expired coupon's date text.
        assertEquals(0, CouponsViews.rows(page(activity, 0), "2020-01-31"));
        CouponsViews.row(page(activity, 0), "10￥").performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop screen is given the coupon's shop id 2001.
        assertEquals("2001", shop.getStringExtra("id"));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor(() -> CouponsViews.row(page(activity, 2), "2020-01-31") != null);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> CouponsViews.row(page(activity, 1), "3￥") != null);
    }
}
