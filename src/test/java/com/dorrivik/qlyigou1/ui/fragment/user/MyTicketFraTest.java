/*
 * Seeds coupons for user 1001, opens the coupon page, and checks how the coupons split over its
 * three pager tabs, then taps an unused coupon to open its shop. giveCoupon writes to the stub
 * server's store. list switches the pager and waits for that tab's page, which pageOf finds by the
 * tag the pager gives it.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.activity.ShopDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyTicketFraTest {

    /**
     * Package-private, so tests in this package can seed coupons. It creates mall_user_coupons on
     * first use, so it works whether or not the seeded store already has the array.
     */
    static void giveCoupon(StubServer server, String couponId, String shopId, String amount, String price, String date,
                           String status) {
        JsonObject c = new JsonObject();
        c.addProperty("couponId", couponId);
        c.addProperty("shopId", shopId);
        c.addProperty("couponAmount", amount);
        c.addProperty("couponPrice", price);
        c.addProperty("couponDate", date);
        c.addProperty("uid", "1001");
        c.addProperty("status", status);
        if (!server.store().has("mall_user_coupons")) {
            server.store().add("mall_user_coupons", new JsonArray());
        }
        server.store().getAsJsonArray("mall_user_coupons").add(c);
    }

    /** The list of the page of this tab, once the pager made it. */
    private static RecyclerView list(MyTicketFra tickets, int tab) throws Exception {
        // Selecting the tab makes the pager create that tab's page if it does not exist yet.
        tickets.vpOrder.setCurrentItem(tab);
        waitFor(() -> pageOf(tickets, tab) != null);
        return pageOf(tickets, tab).getView().findViewById(R.id.mRecyclerView);
    }

    private static Fragment pageOf(MyTicketFra tickets, int tab) {
        // A pager-made page is tagged android:switcher:<pager view id>:<position>, so the tab
        // number alone finds it. A page without a view yet counts as not ready and gives null,
        // which keeps waitFor polling.
        Fragment f = tickets.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order + ":" + tab);
        return f != null && f.getView() != null ? f : null;
    }

    /** The user's coupons by state (未使用 / 已过期 / 已使用); a coupon opens its shop. */
    @Test
    public void listsCouponsByStateAndOpensTheShop() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // Trace: sc1 and sc2 have status 0 and a future date, so they are unused (2 rows). sc9 has
        // status 0 but a past date, so it is expired (1 row, with its amount 8 shown as ¥8). sc3
        // has status 1, so it is used (1 row).
        giveCoupon(server, "sc1", "s1", "5", "50", "2099-01-31", "0");
        giveCoupon(server, "sc3", "s2", "10", "100", "2099-02-28", "1");
        giveCoupon(server, "sc9", "s2", "8", "80", "2020-01-01", "0");
        giveCoupon(server, "sc2", "s1", "20", "199", "2099-01-31", "0");
        NaviActivity page = open(MyTicketFra.class, new Bundle());
        assertEquals("优惠券", page.titleTv.getText().toString());
        MyTicketFra tickets = (MyTicketFra) page(page);
        assertEquals("已过期", tickets.tabOrder.getTabAt(1).getText().toString());

        RecyclerView unused = list(tickets, 0);
        waitFor(() -> MallTestSupport.rows(unused) == 2);
        RecyclerView expired = list(tickets, 1);
        waitFor(() -> MallTestSupport.rows(expired) == 1);
        assertEquals("¥8", ((TextView) expired.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_line_right)).getText().toString());
        RecyclerView used = list(tickets, 2);
        waitFor(() -> MallTestSupport.rows(used) == 1);

        // Both unused coupons belong to s1, so the first row must open ShopDetailActivity with id
        // s1; list is called again to switch back to tab 0.
        list(tickets, 0).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s1", shop.getStringExtra("id"));
    }
}
