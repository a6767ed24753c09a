/*
 * Robolectric tests of withdrawing to a bound WeChat account against the stub server. The full
 * flow goes from the wallet to the withdrawal-way screen, then to the WeChat form and the result
 * screen, and back to the wallet. Along the way it checks the balances and the single bill in the
 * store. The other tests check the amount checks made on the device, which read AppConfig's static
 * fields and give toasts from string resources. They also check the server refusing an amount the
 * stored mdbalance no longer covers.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.click;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.idle;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.str;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.text;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.toast;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
public class WeixinWithdrawalActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    /** Wallet -> withdrawal -> WeChat (the user has a bound WeChat account) -> result -> wallet. */
    @Test
    public void weChatWithdrawalTakesTheMoneyAndShowsTheResult() throws Exception {
        // The openid is stored on user 1001 before the wallet opens, so the account counts as
        // bound.
        WalletScreens.user(server, "1001").addProperty("openid", "wx-openid-1001");
        MyBalanceActivity wallet = Robolectric.buildActivity(MyBalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBalanceActivity.class)).setup().get();
        waitFor(() -> "¥ 100.00".equals(text(wallet, R.id.tv_balance)));
        click(wallet, R.id.tv_menu_2);
        SelectedWithdrawalWayActivity ways = WalletScreens.next(wallet, SelectedWithdrawalWayActivity.class);
        ((RadioButton) ways.findViewById(R.id.rb_wechat)).setChecked(true);
        // Checking the WeChat option starts the next screen, and idling lets that start happen
        // before next reads it.
        idle();
        WeixinWithdrawalActivity withdrawal = WalletScreens.next(ways, WeixinWithdrawalActivity.class);

        type(withdrawal, R.id.et_price, "30");
        type(withdrawal, R.id.et_mark, "张三");
        click(withdrawal, R.id.tv_submit);
        waitFor(() -> "提现申请已提交".equals(toast()));
        JsonObject user = WalletScreens.user(server, "1001");
        // Worked numbers: 30 is taken from both balances, leaving 70.00 in balance and 20.00 in
        // mdbalance.
        assertEquals("70.00", user.get("balance").getAsString());
        assertEquals("20.00", user.get("mdbalance").getAsString());
        JsonObject bill = server.store().getAsJsonArray("wallet_bills").get(0).getAsJsonObject();
        // The bill is stored with type "2", accountStatus "0" and mdmoney -30.00, and the typed
        // name is kept as accountMessage.
        assertEquals("2", bill.get("type").getAsString());
        assertEquals("0", bill.get("accountStatus").getAsString());
        assertEquals("-30.00", bill.get("mdmoney").getAsString());
        assertEquals("张三", bill.get("accountMessage").getAsString());

        // After the server accepts, the form starts the result screen. Finish on that screen
        // returns to the wallet with CLEAR_TOP and closes itself.
        ExtractResultActivity result = WalletScreens.next(withdrawal, ExtractResultActivity.class);
        click(result, R.id.tv_finish);
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(MyBalanceActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(result.isFinishing());
    }

    @Test
    public void emptyNotPositiveOrUncoveredAmountsAreRefused() throws Exception {
        // The device-side checks read these static fields, so they are set directly instead of
        // loading the wallet.
        AppConfig.User_Md_Balance = "50.00";
        AppConfig.rate = 1;
        WeixinWithdrawalActivity withdrawal = Robolectric.buildActivity(WeixinWithdrawalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeixinWithdrawalActivity.class)).setup().get();
        click(withdrawal, R.id.tv_submit);
        // With the static mdbalance at 50.00, empty input gives tip_string_20, 60 gives
        // tip_string_21 as more than 50, and 0 gives tip_string_22. Each toast appears during the
        // click.
        assertEquals(str(R.string.tip_string_20), toast());
        type(withdrawal, R.id.et_price, "60");
        click(withdrawal, R.id.tv_submit);
        assertEquals(str(R.string.tip_string_21), toast());
        type(withdrawal, R.id.et_price, "0");
        click(withdrawal, R.id.tv_submit);
        assertEquals(str(R.string.tip_string_22), toast());

        // the balance was spent elsewhere since the wallet loaded it: the server refuses
        WalletScreens.user(server, "1001").addProperty("mdbalance", "10.00");
        // The amount 30 passes the device check against 50.00 but not the server's check against
        // the stored 10.00. The refusal arrives asynchronously, and no screen, bill or balance
        // change follows.
        type(withdrawal, R.id.et_price, "30");
        click(withdrawal, R.id.tv_submit);
        waitFor(() -> "余额不足".equals(toast()));
        assertNull(shadowOf(withdrawal).getNextStartedActivity());
        assertEquals("100.00", WalletScreens.user(server, "1001").get("balance").getAsString());
        assertEquals(0, server.store().getAsJsonArray("wallet_bills").size());
    }

    @Test
    public void anAmountTooLongForAWholeNumberIsRefused() throws Exception {
        AppConfig.User_Md_Balance = "50.00";
        WeixinWithdrawalActivity withdrawal = Robolectric.buildActivity(WeixinWithdrawalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeixinWithdrawalActivity.class)).setup().get();
        // The value 10000000000 is above Integer.MAX_VALUE (2147483647), and it gets the same tip
        // as an amount of 0, with nothing started and no bill stored.
        type(withdrawal, R.id.et_price, "10000000000");
        click(withdrawal, R.id.tv_submit);
        assertEquals(str(R.string.tip_string_22), toast());
        assertNull(shadowOf(withdrawal).getNextStartedActivity());
        assertEquals(0, server.store().getAsJsonArray("wallet_bills").size());
    }
}
