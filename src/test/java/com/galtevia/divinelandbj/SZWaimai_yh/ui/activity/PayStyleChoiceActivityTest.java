/*
 * Drives the payment method screen for the seeded unpaid order 5003 and an errand order, and
 * checks what each method leaves in the stub server's store. open builds the intent the order
 * check flow sends and waits for the screen to fetch the user's balance into
 * AppConfig.User_Balance, and payByBalance fills and confirms the password dialog. Balance
 * payments move both money and status, pay on delivery moves only the status, and a wrong password
 * moves nothing. An Alipay attempt reaches the result screen only once the payment callback
 * reports success.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.beecloud.entity.BCPayResult;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayStyleChoiceActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // User_Balance is static, so it is cleared here; otherwise a balance left by an earlier
        // test would end open's wait before this screen fetched its own.
        AppConfig.User_Balance = "";
    }

    /** The intent OrderCheckPresenter starts for the unpaid seeded order 5003. */
    private static PayStyleChoiceActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayStyleChoiceActivity.class);
        intent.putExtra("id", "SO5003");
        intent.putExtra("price", "12.00");
        intent.putExtra("mdprice", "11.00");
        intent.putExtra("isshop", true);
        intent.putExtra("order", "5003");
        intent.putExtra("vipCardPay", false);
        PayStyleChoiceActivity activity = Robolectric.buildActivity(PayStyleChoiceActivity.class, intent).setup().get();
        waitFor(() -> "100.00".equals(AppConfig.User_Balance));
        return activity;
    }

    private static void payByBalance(PayStyleChoiceActivity activity, String password) {
        // The pay button opens a password dialog, and its OK button sends the typed password with
        // the payment.
        activity.findViewById(R.id.tv_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    private String status() {
        return row(server, "orders_orders", "orderid", "5003").get("status").getAsString();
    }

    private String balance() {
        // User 1001's stored balance, which starts at 100.00 in these tests.
        return row(server, "users", "uid", "1001").get("balance").getAsString();
    }

    @Test
    public void balancePaymentWithThePayPasswordPaysTheOrderAndOpensTheResult() throws Exception {
        PayStyleChoiceActivity activity = open();
        payByBalance(activity, "123456");
        // Waits until the screen starts an activity, which happens only after the payment is
        // answered.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("5003", result.getStringExtra("order"));
        // The screen also sets result code 168 for whatever opened it.
        assertEquals(168, shadowOf(activity).getResultCode());
        // The price extra is what is charged: 100.00 - 12.00 = 88.00; status goes from 1 to 2 and
        // paytype is stored as 0.
        assertEquals("88.00", balance());
        assertEquals("2", status());
        assertEquals("0", row(server, "orders_orders", "orderid", "5003").get("paytype").getAsString());
    }

    @Test
    public void balancePaymentOfAnErrandOrderMarksItPaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayStyleChoiceActivity.class);
        // With the IsExpress flag set, the payment lands in errands_orders, not orders_orders.
        intent.putExtra("id", "EX20260101001");
        intent.putExtra("price", "15.50");
        intent.putExtra("mdprice", "15.50");
        intent.putExtra("isshop", true);
        intent.putExtra("order", "e9001");
        intent.putExtra("vipCardPay", false);
        intent.putExtra("IsExpress", true);
        PayStyleChoiceActivity activity = Robolectric.buildActivity(PayStyleChoiceActivity.class, intent).setup().get();
        waitFor(() -> "100.00".equals(AppConfig.User_Balance));
        payByBalance(activity, "123456");
        // takeOrderType turns 1 and the balance drops by 15.50: 100.00 - 15.50 = 84.50.
        waitFor(() -> "1".equals(row(server, "errands_orders", "orderid", "e9001").get("takeOrderType").getAsString()));
        assertEquals("84.50", balance());
    }

    @Test
    public void aWrongPayPasswordMovesNothing() throws Exception {
        PayStyleChoiceActivity activity = open();
        payByBalance(activity, "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen is started after the refusal, and neither balance nor status changes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("100.00", balance());
        assertEquals("1", status());
    }

    @Test
    public void payOnDeliveryMarksTheOrderWithoutTouchingTheBalance() throws Exception {
        PayStyleChoiceActivity activity = open();
        // With pay on delivery picked, the stored paytype becomes 2 and the balance stays at
        // 100.00.
        activity.findViewById(R.id.rb_hdfk).performClick();
        activity.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("2", status());
        assertEquals("2", row(server, "orders_orders", "orderid", "5003").get("paytype").getAsString());
        assertEquals("100.00", balance());
    }

    @Test
    public void alipayFailsThroughTheStandInAndOnlyAPaidAnswerOpensTheResult() throws Exception {
        PayStyleChoiceActivity activity = open();
        activity.findViewById(R.id.rb_alipay).performClick();
        activity.findViewById(R.id.tv_pay).performClick();
        // String.valueOf keeps the wait from failing on null, which getTextOfLatestToast returns
        // while no toast has shown.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Calling the screen's callback field with a SUCCESS result opens the result screen and
        // finishes the payment screen.
        activity.bcCallback.done(new BCPayResult("SUCCESS", 0, "", ""));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PayResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
