/*
 * Tests the VIP page. openWithCards opens it and waits until both grids hold four entries. The
 * first test buys the first card and pays on PayFra, trying WeChat, then Alipay, and finally the
 * wallet. The second test presses buy with nothing chosen. Results are checked on user 1001 and on
 * the order list in the stub server's store.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.buy.PayFra;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseVipFraTest {

    /**
     * Returns only once both adapters report four items, so callers can click a card position
     * without racing the load.
     */
    private static NaviActivity openWithCards() throws Exception {
        NaviActivity choose = open(ChooseVipFra.class, new Bundle());
        assertEquals("会员中心", choose.titleTv.getText().toString());
        GridView cards = choose.findViewById(R.id.gv_card);
        GridView rights = choose.findViewById(R.id.gv_permission);
        waitFor(() -> cards.getAdapter().getCount() == 4 && rights.getAdapter().getCount() == 4);
        return choose;
    }

    /**
     * A card bought and paid from the wallet moves the balance and makes the user VIP; WeChat and
     * Alipay (BeeCloud) leave the order unpaid.
     */
    @Test
    public void buysAVipCardFromTheWallet() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity choose = openWithCards();
        GridView cards = choose.findViewById(R.id.gv_card);
        // Position 0 picks the first card, priced 30 and shown as ¥30; the wallet payment later
        // takes this amount.
        cards.performItemClick(null, 0, 0);
        assertEquals("¥30", ((TextView) choose.findViewById(R.id.tv_price)).getText().toString());
        choose.findViewById(R.id.tv_goBuy).performClick();
        // The pay page is started after a round trip, so the test waits for the started intent
        // before follow turns it into an activity.
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        NaviActivity pay = (NaviActivity) follow(choose);
        assertTrue(page(pay) instanceof PayFra);
        // Waiting for the wallet balance 100.00 on PayFra makes sure the page has loaded before
        // any payment button is pressed.
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_yve)).getText().toString().contains("100.00"));

        pay.findViewById(R.id.btn_pay).performClick();
        // The default choice is WeChat, which fails at once without the server, so the toast is
        // checked without waiting.
        assertEquals("您尚未安装微信或者安装的微信版本不支持", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        JsonObject user = MallTestSupport.user(server, "1001");
        // After both failed paths, the user is still not VIP.
        assertEquals("0", user.get("vip").getAsString());

        pay.findViewById(R.id.ll_qb).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The VIP page finishing marks the wallet payment as done. The balance is then 100.00
        // minus 30, which is 70.00, and vipType is 1. Expiry is one month from today as an ISO
        // date, so the expected value depends on the day the test runs.
        waitFor(() -> choose.isFinishing());
        assertEquals("70.00", user.get("balance").getAsString());
        assertEquals("1", user.get("vip").getAsString());
        assertEquals("1", user.get("vipType").getAsString());
        assertEquals(LocalDate.now().plusMonths(1).toString(), user.get("expiry").getAsString());
    }

    /** Buying without a card chosen asks for one and sends nothing. */
    @Test
    public void asksForACard() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity choose = openWithCards();
        choose.findViewById(R.id.tv_goBuy).performClick();
        assertEquals("请选择要购买的会员卡", ShadowToast.getTextOfLatestToast());
        // Idling first lets anything posted by the click run, so the null check shows no pay page
        // was started rather than not started yet. The empty order list shows nothing reached the
        // server.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(choose).peekNextStartedActivity());
        assertEquals(0, server.store().getAsJsonArray("malluser_vip_orders").size());
    }
}
