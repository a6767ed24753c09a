/*
 * Tests the wallet screen reached from the Mine page. WalletScreens.tapMineRow(2) returns the main
 * screen, and next gives the MyBalanceActivity it started. The test then checks the seeded balance
 * and red-packet texts, that the rule link shows the red-packet rules dialog, and which screen
 * each menu entry and the title's right button start.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.click;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.RedPacketsRuleDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyBalanceActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    @Test
    public void walletRowOfMineShowsTheBalanceTheRulesAndOpensEachMenu() throws Exception {
        MainActivity main = WalletScreens.tapMineRow(2);
        MyBalanceActivity wallet = WalletScreens.next(main, MyBalanceActivity.class);
        // The balance arrives from the server and is awaited; the red packets show "¥ 0.0" with
        // one decimal, unlike the two-decimal balance.
        waitFor(() -> "¥ 100.00".equals(text(wallet, R.id.tv_balance)));
        assertEquals("¥ 0.0", text(wallet, R.id.tv_red_packets));

        click(wallet, R.id.tv_rule);
        // The latest shown dialog must be the rules dialog, and it must still be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedPacketsRuleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // menus and screens are parallel arrays: clicking the entry at index i must start exactly
        // the class at index i, as read from the next started intent.
        int[] menus = {R.id.tv_menu_1, R.id.tv_menu_2, R.id.tv_menu_3, R.id.tv_menu_4, R.id.tv_menu_5,
                R.id.title_right};
        Class<?>[] screens = {RechargeActivity.class, SelectedWithdrawalWayActivity.class,
                TransferInputActivity.class, MyBillActivity.class, ReturnMoneyListActivity.class, KaBaoActivity.class};
        for (int i = 0; i < menus.length; i++) {
            click(wallet, menus[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
