/*
 * Tests the top-up flow. The recharge screen creates an order in the store and hands its number to
 * the pay screen. The outside payment (BeeCloud) answers unpaid, so the pay screen stays open and
 * neither the balance nor the bills change. The second test shows that an empty or zero amount
 * stops before any order is made, and that paying without a chosen pay way is refused.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.click;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.str;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.text;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.toast;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // Resets the shared static AppConfig.rate to 1 before each test, so no earlier test's
        // value carries over.
        AppConfig.rate = 1;
    }

    private RechargeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
        return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    }

    /** The order is made on the server; BeeCloud answers unpaid, so the screen stays and no money moves. */
    @Test
    public void topUpMakesAnOrderWhosePaymentFailsWithoutMovingTheBalance() throws Exception {
        RechargeActivity recharge = open();
        type(recharge, R.id.et_input_text, "20");
        click(recharge, R.id.tv_next);
        // The recharge screen closes itself once the server has made the order and the pay screen
        // is started.
        waitFor(recharge::isFinishing);
        JsonObject order = server.store().getAsJsonArray("wallet_recharges").get(0).getAsJsonObject();
        // Status "0" means the new order is still unpaid.
        assertEquals("0", order.get("status").getAsString());

        // The pay screen built from the recharge screen's started intent carries the server's
        // order number as order_code.
        RechargePayActivity pay = WalletScreens.next(recharge, RechargePayActivity.class);
        assertEquals(order.get("orderNum").getAsString(), pay.getIntent().getStringExtra("order_code"));
        // The typed "20" is shown as "¥ 20.0".
        assertEquals("¥ 20.0", text(pay, R.id.tv_price));
        ((RadioButton) pay.findViewById(R.id.rb_alipay)).setChecked(true);
        click(pay, R.id.tv_pay);
        // The failure toast text begins with "支付失败", so the test matches on the prefix.
        waitFor(() -> toast() != null && toast().startsWith("支付失败"));
        assertFalse(pay.isFinishing());
        assertEquals("100.00", WalletScreens.user(server, "1001").get("balance").getAsString());
        // The balance stays at the seeded 100.00 and no bill is written.
        assertEquals(0, server.store().getAsJsonArray("wallet_bills").size());
    }

    @Test
    public void emptyOrZeroAmountAndMissingPayWayAreRefused() throws Exception {
        RechargeActivity recharge = open();
        click(recharge, R.id.tv_next);
        // An empty amount and "0" give the same tip_string_60, and neither creates an order or
        // starts the pay screen.
        assertEquals(str(R.string.tip_string_60), toast());
        type(recharge, R.id.et_input_text, "0");
        click(recharge, R.id.tv_next);
        assertEquals(str(R.string.tip_string_60), toast());
        assertEquals(0, server.store().getAsJsonArray("wallet_recharges").size());
        assertNull(shadowOf(recharge).getNextStartedActivity());

        // The pay screen is opened directly with hand-made extras. That way the missing-pay-way
        // check is tested without first creating an order.
        Intent intent = new Intent(recharge, RechargePayActivity.class)
                .putExtra("money", "20.00").putExtra("order_code", "CZ10011");
        RechargePayActivity pay = Robolectric.buildActivity(RechargePayActivity.class, intent).setup().get();
        click(pay, R.id.tv_pay);
        // With no pay option checked, tapping pay shows tip_string_101 and the screen stays open.
        assertEquals(str(R.string.tip_string_101), toast());
        assertFalse(pay.isFinishing());
    }
}
