/*
 * Checks the shop coupon screen opened with shop id 2001: a coupon the user does not hold is added
 * to the user's coupons, and one held already is refused without adding a second copy.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GetShopTicketActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    /**
     * Counts matching entries instead of testing for one, so a duplicate that is wrongly added
     * would show as 2 and fail the test.
     */
    private int taken(String couponid) {
        int n = 0;
        for (JsonElement e : server.store().getAsJsonArray("coupons_user")) {
            if (couponid.equals(e.getAsJsonObject().get("couponid").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** The shop page's "take coupons" (extra id): a coupon taken joins the user's list; one taken already is refused. */
    @Test
    public void takesAShopCouponOnceAndRefusesOneTakenAlready() throws Exception {
        GetShopTicketActivity activity = Robolectric.buildActivity(GetShopTicketActivity.class,
                new Intent().putExtra("id", "2001")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both coupon rows must be loaded before either one is tapped.
        waitFor(() -> CouponsViews.row(list, "5￥") != null && CouponsViews.row(list, "10￥") != null);

        CouponsViews.row(list, "5￥").findViewById(R.id.tv_get).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The 5 coupon is expected to be stored under id c1, now held once.
        assertEquals(1, taken("c1"));

        CouponsViews.row(list, "10￥").findViewById(R.id.tv_get).performClick();
        waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The user already held the 10 coupon, c2; the count staying at 1 shows the refusal added
        // nothing.
        assertEquals(1, taken("c2"));
    }
}
