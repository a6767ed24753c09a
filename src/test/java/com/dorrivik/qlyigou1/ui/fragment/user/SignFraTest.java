/*
 * Drives the sign-in page against the stub server in two visits. The first visit waits for the
 * unsigned state and the +20 reward, taps the sign button, then reads the seeded user 1001 back
 * from the server's store and expects points 130 and experience 5. The second visit relies on that
 * store state, which lasts for the whole test, to show the day as signed. It then checks that
 * tapping another day's cell adds no sign record and leaves the points at 130.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignFraTest {

    /**
     * Reads a TextView's current text; waitFor polls it, since the page fills these views only
     * after server replies arrive.
     */
    private static String text(NaviActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Signing in marks the day and stores the points and the day's experience; the next visit the
     * same day shows it signed and a second tap sends nothing.
     */
    @Test
    public void signsInOnceADay() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity sign = open(SignFra.class, new Bundle());
        assertEquals("签到", sign.titleTv.getText().toString());
        waitFor(() -> "未签到".equals(text(sign, R.id.tv_singed)) && "+20".equals(text(sign, R.id.tv_07)));
        sign.findViewById(R.id.tv_sign_03).performClick();
        waitFor(() -> "已签到".equals(text(sign, R.id.tv_singed)));
        JsonObject user = MallTestSupport.user(server, "1001");
        assertEquals("130", user.get("point").getAsString());
        assertEquals(5, user.get("exp").getAsInt());

        NaviActivity again = open(SignFra.class, new Bundle());
        TextView day1 = again.findViewById(R.id.tv_sign_01);
        waitFor(() -> "已签到".equals(text(again, R.id.tv_singed)) && day1.getCurrentTextColor() == 0xFFFFFFFF);
        again.findViewById(R.id.tv_sign_02).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.store().getAsJsonArray("coupons_signs").size());
        assertEquals("130", user.get("point").getAsString());
    }
}
