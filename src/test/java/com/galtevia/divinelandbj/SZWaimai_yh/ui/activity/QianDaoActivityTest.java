/*
 * Tests the sign-in screen against the stub server. A first sign-in sets the user's sign flag and
 * adds one coupon row to the store, and a second tap the same day is refused without adding
 * another.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QianDaoActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // as getUserInfo leaves it for the seeded user
        AppConfig.sign = "0";
    }

    /** Signing in rewards a coupon; a second sign-in the same day is refused. */
    @Test
    public void signInRewardsACouponOncePerDay() throws Exception {
        QianDaoActivity activity = Robolectric.buildActivity(QianDaoActivity.class, new Intent()).setup().get();
        // The store's coupon count is taken before the tap, so the test does not depend on how
        // many coupons were seeded.
        int coupons = server.store().getAsJsonArray("coupons_user").size();
        activity.findViewById(R.id.qiandao_add).performClick();
        waitFor(() -> "签到成功，优惠券已奖励".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(1, user.get("sign").getAsInt());
        // Exactly one coupon row is added per successful sign-in.
        assertEquals(coupons + 1, server.store().getAsJsonArray("coupons_user").size());

        // Tapping again after signing in is refused with a toast, and the coupon count stays at
        // the earlier total plus one.
        activity.findViewById(R.id.qiandao_add).performClick();
        waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coupons + 1, server.store().getAsJsonArray("coupons_user").size());
    }
}
