package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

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
public class MyFragementActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    private static ViewGroup page(MyFragementActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)
                .getView().findViewById(R.id.recycler_view);
    }

    /** Six status tabs, each listing the user's errand orders in that state; a row opens its detail. */
    @Test
    public void tabsListOrdersByStatusAndARowOpensTheDetail() throws Exception {
        MyFragementActivity activity = Robolectric.buildActivity(MyFragementActivity.class, new Intent()).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        assertEquals(activity.getString(R.string.title_express10), tabs.getTabAt(5).getText().toString());

        waitFor(() -> ErrandsViews.row(page(activity, 0), "市民中心") != null);
        assertNull(ErrandsViews.row(page(activity, 0), "会展中心"));
        ErrandsViews.row(page(activity, 0), "市民中心").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e9001", detail.getStringExtra("id"));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> ErrandsViews.row(page(activity, 1), "会展中心") != null);
    }
}
