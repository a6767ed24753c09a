/*
 * Checks the withdrawal page: the checks the page makes on its form, the server's balance check,
 * and the hand-off to the success page. Each case fills the three fields through fill, which taps
 * submit and drains the main looper. It then reads toasts, dialogs, started activities or the
 * seeded user's balance in the stub server's store. The seeded balance is 100.00, so 30 leaves
 * 70.00 and 500 is refused.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TiXianFraTest {

    /**
     * Sets all three fields before each tap, so every case starts from the given values and not
     * from the last case's; idling the looper lets a toast from the click show before the caller
     * reads it.
     */
    private static void fill(NaviActivity page, String amount, String account, String name) {
        ((EditText) page.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) page.findViewById(R.id.et_alipay)).setText(account);
        ((EditText) page.findViewById(R.id.et_realName)).setText(name);
        page.findViewById(R.id.btn_pay).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A withdrawal the balance covers leaves the balance and opens the success page. */
    @Test
    public void withdrawsFromTheBalance() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity page = open(TiXianFra.class, new Bundle());
        assertEquals("提现", page.titleTv.getText().toString());
        fill(page, "30", "a@pay.example", "张三");
        // The page finishes itself once the server accepts, so finishing marks the reply's
        // arrival.
        waitFor(() -> page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        // The next activity is another NaviActivity, whose EXTRA_FRAGMENT extra names the fragment
        // it hosts.
        assertEquals(TixianSuccessFra.class, next.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("70.00", MallTestSupport.user(server, "1001").get("balance").getAsString());
        // Builds the started activity from the captured intent, since Robolectric only records
        // starts and does not run them.
        NaviActivity done = Robolectric.buildActivity(NaviActivity.class, next).setup().get();
        assertEquals("提现成功", done.titleTv.getText().toString());
        done.findViewById(R.id.tv_see).performClick();
        assertTrue(done.isFinishing());
    }

    /** Empty fields and bad amounts are refused on the page; the server refuses more than the balance. */
    @Test
    public void refusesBadWithdrawals() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity page = open(TiXianFra.class, new Bundle());
        fill(page, "", "a@pay.example", "张三");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        fill(page, "30", "", "张三");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        fill(page, "30", "a@pay.example", "");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        fill(page, "0", "a@pay.example", "张三");
        assertEquals("提现金额不能小于0", ShadowToast.getTextOfLatestToast());
        fill(page, "1.2.3", "a@pay.example", "张三");
        assertEquals("提现金额不正确！", ShadowToast.getTextOfLatestToast());
        // No dialog has appeared during the five refused inputs; the 500 case below is the first
        // to get one.
        assertNull(ShadowDialog.getLatestDialog());

        fill(page, "500", "a@pay.example", "张三");
        // Waits for the dialog shown during the request to close, which marks the server's reply;
        // after it no page opens and the balance stays at 100.00.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("100.00", MallTestSupport.user(server, "1001").get("balance").getAsString());
    }
}
