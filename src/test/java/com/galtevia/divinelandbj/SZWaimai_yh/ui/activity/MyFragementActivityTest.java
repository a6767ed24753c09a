package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragementActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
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

    /** A tab holds ten orders a page; scrolling to the end brings the next page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        JsonArray orders = server.store().getAsJsonArray("errands_orders");
        for (int i = 0; i < 10; i++) {
            JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
            order.addProperty("orderid", "p" + i);
            order.addProperty("consigneeaddress", "地址" + i);
            orders.add(order);
        }
        MyFragementActivity activity = Robolectric.buildActivity(MyFragementActivity.class, new Intent()).setup().get();
        waitFor(() -> ErrandsViews.row(page(activity, 0), "市民中心") != null);
        XRecyclerView list = (XRecyclerView) page(activity, 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> ErrandsViews.row(list, "地址8") != null);
        assertNull(ErrandsViews.row(list, "地址9"));

        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ErrandsViews.row(list, "地址9") != null;
        });
    }
}
