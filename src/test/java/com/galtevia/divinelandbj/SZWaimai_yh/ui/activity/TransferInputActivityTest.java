/*
 * Robolectric tests of the wallet transfer flow against the stub server's in-memory store. setUp
 * starts the server, logs in the seeded user 1001 and adds payee 1002, whose phone is 13900000000.
 * The first test walks from the wallet to the transfer input screen and then to the confirm
 * screen, building each screen from the intent the previous one started. It then checks both
 * users' balances and the two bills written to the store. The second test drives the input screen
 * alone and checks that it refuses an empty account and an unknown one.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.click;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.str;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.text;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.toast;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TransferInputActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // The payee must be in the store before any screen looks up 13900000000. Otherwise the
        // lookup answers as for an unknown account.
        WalletScreens.addPayee(server);
    }

    /** Wallet -> transfer: the account is looked up, the amount confirmed, both sides move. */
    @Test
    public void transferToAKnownAccountMovesBothBalancesAndBills() throws Exception {
        MyBalanceActivity wallet = Robolectric.buildActivity(MyBalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBalanceActivity.class)).setup().get();
        // The wallet loads the balance from the server asynchronously, so the test waits for the
        // seeded 100.00 to appear before tapping a menu entry.
        waitFor(() -> "¥ 100.00".equals(text(wallet, R.id.tv_balance)));
        click(wallet, R.id.tv_menu_3);
        TransferInputActivity input = WalletScreens.next(wallet, TransferInputActivity.class);
        type(input, R.id.et_account, "13900000000");
        click(input, R.id.tv_next);
        // The account lookup goes through the server, so the confirm screen is started later and
        // not inside the click.
        waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        TransferAccountsActivity confirm = WalletScreens.next(input, TransferAccountsActivity.class);
        // The confirm screen shows the payee's nickname and phone exactly as addPayee stored them,
        // which shows the lookup found that user.
        assertEquals("Payee", text(confirm, R.id.tv_name));
        assertEquals("13900000000", text(confirm, R.id.tv_account));

        type(confirm, R.id.et_price, "30");
        click(confirm, R.id.tv_submit);
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent back = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MyBalanceActivity.class.getName(), back.getComponent().getClassName());
        // The flow returns to the existing wallet with FLAG_ACTIVITY_CLEAR_TOP rather than
        // stacking a new one on top of the transfer screens.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Worked numbers: the payer's balance goes from 100.00 to 70.00 after 30, and the payee's
        // goes from addPayee's 5.00 to 35.00.
        assertEquals("70.00", WalletScreens.user(server, "1001").get("balance").getAsString());
        assertEquals("20.00", WalletScreens.user(server, "1001").get("mdbalance").getAsString());
        assertEquals("35.00", WalletScreens.user(server, "1002").get("balance").getAsString());
        JsonArray bills = server.store().getAsJsonArray("wallet_bills");
        // Bills are stored in order: first the payer's outgoing bill, then the payee's incoming
        // one. Each bill's transferNumber holds the other party's phone.
        JsonObject paid = bills.get(0).getAsJsonObject();
        JsonObject received = bills.get(1).getAsJsonObject();
        assertEquals("1001", paid.get("uid").getAsString());
        assertEquals("-30.00", paid.get("mdmoney").getAsString());
        assertEquals("13900000000", paid.get("transferNumber").getAsString());
        assertEquals("1002", received.get("uid").getAsString());
        assertEquals("30.00", received.get("mdmoney").getAsString());
        assertEquals("13800000000", received.get("transferNumber").getAsString());
    }

    @Test
    public void emptyOrUnknownAccountGoesNoFurther() throws Exception {
        TransferInputActivity input = Robolectric.buildActivity(TransferInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferInputActivity.class)).setup().get();
        click(input, R.id.tv_next);
        // An empty account is refused on the device, so the tip toast is there as soon as the
        // click has run, with no wait.
        assertEquals(str(R.string.tip_string_97), toast());
        type(input, R.id.et_account, "13911111111");
        click(input, R.id.tv_next);
        // A well-formed but unknown number does reach the server, and its refusal arrives
        // asynchronously as a toast.
        waitFor(() -> "用户不存在".equals(toast()));
        assertNull(shadowOf(input).getNextStartedActivity());
    }
}
