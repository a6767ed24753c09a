/*
 * Checks the top-up page. An empty amount is caught locally, then a top-up of 20 is attempted
 * first with the default payment choice and then with Alipay. Finally the stub server's store is
 * inspected to see the recharge left unpaid and the balance of user 1001 untouched.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.widget.EditText;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChongZhiFraTest {

    /**
     * A top-up opens an unpaid order on the server, then pays through BeeCloud: WeChat is not
     * installed here and Alipay answers unpaid, so the balance stays and the page stays open.
     */
    @Test
    public void topUpStaysUnpaid() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity page = open(ChongZhiFra.class, new Bundle());
        assertEquals("会员充值", page.titleTv.getText().toString());
        // Pressing pay with no amount should only toast, and the check is local, so idling is
        // enough.
        page.findViewById(R.id.btn_pay).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_amount)).setText("20");
        page.findViewById(R.id.btn_pay).performClick();
        // The first attempt uses the default payment choice, and its toast is the not-installed
        // message, so that default path is WeChat.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您尚未安装微信"));

        page.findViewById(R.id.ll_alipay).performClick();
        page.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        // Two recharge entries are expected; index 1, the later entry, is checked as this top-up,
        // with amount 20 and status still 0.
        JsonArray orders = server.store().getAsJsonArray("malluser_recharges");
        assertEquals(2, orders.size());
        JsonObject order = orders.get(1).getAsJsonObject();
        assertEquals("20", order.get("amount").getAsString());
        assertEquals("0", order.get("status").getAsString());
        // The balance stays 100.00 because neither payment attempt succeeded.
        assertEquals("100.00", MallTestSupport.user(server, "1001").get("balance").getAsString());
        assertFalse(page.isFinishing());
    }
}
