/*
 * Checks the transfer confirmation screen's three refusals: a zero amount, an amount above the
 * client's balance, and an amount the client accepts but the server refuses. setUp adds a payee
 * through WalletScreens, sets AppConfig.User_Balance to "100.00" and sets AppConfig.rate to 1.
 * Each refusal is confirmed through the toast, the started-activity queue, and the unchanged users
 * and wallet_bills in the store.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.click;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.str;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.toast;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TransferAccountsActivityTest {
    /**
     * The stub server; its users and wallet_bills are read back to prove that no money moved.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        WalletScreens.addPayee(server);
        AppConfig.User_Balance = "100.00";
        AppConfig.rate = 1;
    }

    /** The amount must be positive and within the balance; the server also holds the md balance to it. */
    @Test
    public void amountsTheBalancesDoNotCoverMoveNothing() throws Exception {
        // The payee is built from JSON with uid "1002" and passed as the "bean" extra, with the
        // phone number as "name".
        BaseResultBean payee = new Gson().fromJson("{\"uid\":\"1002\",\"nickname\":\"Payee\"}", BaseResultBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferAccountsActivity.class)
                .putExtra("bean", payee).putExtra("name", "13900000000");
        TransferAccountsActivity confirm = Robolectric.buildActivity(TransferAccountsActivity.class, intent).setup().get();
        // A zero amount is refused locally with the amount hint.
        type(confirm, R.id.et_price, "0");
        click(confirm, R.id.tv_submit);
        assertEquals(str(R.string.transfer_accounts_lable_hint), toast());
        // 120 is above the 100.00 balance, so it is refused locally with tip_string_21 before any
        // request is sent.
        type(confirm, R.id.et_price, "120");
        click(confirm, R.id.tv_submit);
        assertEquals(str(R.string.tip_string_21), toast());

        // 80 is within the balance (100.00) but not within the md balance (50.00)
        type(confirm, R.id.et_price, "80");
        click(confirm, R.id.tv_submit);
        // This refusal comes from the server, so the test waits for the "余额不足" toast.
        waitFor(() -> "余额不足".equals(toast()));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // Both balances stay as before (100.00 and 5.00), and no bill is written.
        assertEquals("100.00", WalletScreens.user(server, "1001").get("balance").getAsString());
        assertEquals("5.00", WalletScreens.user(server, "1002").get("balance").getAsString());
        assertEquals(0, server.store().getAsJsonArray("wallet_bills").size());
    }
}
