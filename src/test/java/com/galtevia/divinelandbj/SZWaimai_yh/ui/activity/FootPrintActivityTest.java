/*
 * Checks the footprints screen's two tabs against the stub server's stored footprints. The first
 * tab's rows open the hotel detail screen and the second tab's rows open the shop detail screen,
 * each passing the row's id as the "id" extra. Tapping a row's delete button removes that
 * footprint from the list and from the server.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.rowOf;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FootPrintActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // The location is set before the screen is built, ahead of its first requests.
        ShopTestSupport.locate();
    }

    @Test
    public void bothTabsListFootprintsThatOpenTheirShopAndSwipeDeleteRemovesThem() throws Exception {
        FootPrintActivity activity = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "City Hotpot"));
        // rowOf finds the row holding the given text; the click goes to its ll_view, the view that
        // carries the row's open action.
        rowOf(root, "City Hotpot", R.id.ll_view).findViewById(R.id.ll_view).performClick();
        Intent hotel = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearShopDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("5001", hotel.getStringExtra("id"));

        // Moving the pager to index 1 shows the second tab, whose rows are shops rather than
        // hotels.
        activity.view_pager.setCurrentItem(1);
        waitFor(() -> shows(root, "Rice Bowl"));
        rowOf(root, "Rice Bowl", R.id.ll_view).findViewById(R.id.ll_view).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2002", shop.getStringExtra("id"));

        // The delete button is clicked directly, without a swipe gesture, so the test checks the
        // deletion and not the swipe animation.
        rowOf(root, "Rice Bowl", R.id.tv_delete).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> !shows(root, "Rice Bowl"));
        // The stored footprints must be down to one entry once the deleted row is gone from the
        // screen.
        assertEquals(1, server.store().getAsJsonArray("shops_footprints").size());
    }
}
