/*
 * Drives the withdrawal screen against the stub server. One test appends a second bank card to the
 * stored cards, picks it in the card list opened for a result, withdraws 20 and checks the stored
 * bill and the user's balance on the server. The other removes the stored card and checks that a
 * withdrawal is refused: a toast, no new screen and no bill. setUp logs in the seeded user and
 * sets the app-wide balance and rate before any screen is built.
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

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExtractActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // AppConfig fields are static and outlive a single test, so each test sets them again
        // instead of inheriting values an earlier test left.
        AppConfig.User_Md_Balance = "50.00";
        AppConfig.rate = 1;
    }

    /**
     * setup() runs the activity through create, start and resume, so its initial card and balance
     * requests have already been sent when this returns.
     */
    private static ExtractActivity open() {
        return Robolectric.buildActivity(ExtractActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExtractActivity.class)).setup().get();
    }

    /** The first card is offered; another one is picked in the card list; the money goes to it. */
    @Test
    public void bankCardWithdrawalGoesToTheCardPickedInTheList() throws Exception {
        JsonObject second = new JsonObject();
        // Each pair becomes one string property of the card; cardId "2" is the value the stored
        // bill's cardid is later expected to carry.
        for (String[] kv : new String[][]{{"uid", "1001"}, {"cardId", "2"}, {"bankname", "招商银行"},
                {"banknumber", "6225880000000002"}, {"name", "张三"}, {"address", "深圳"}, {"mobile", "13800000000"}}) {
            second.addProperty(kv[0], kv[1]);
        }
        // The card is appended after the card already stored, so the screen still offers the first
        // card by default.
        server.store().getAsJsonArray("wallet_cards").add(second);

        ExtractActivity extract = open();
        waitFor(() -> text(extract, R.id.tv_card).startsWith("中国工商银行"));
        click(extract, R.id.tv_card);
        ShadowActivity.IntentForResult choice = shadowOf(extract).getNextStartedActivityForResult();
        assertTrue(choice.intent.getBooleanExtra("is_select", false));
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class, choice.intent).setup().get();
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        // Position 2 is expected to hold the appended card, so at least three items must be loaded
        // before it can be tapped.
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // Without a measure and layout pass the layout manager has created no item views, and
        // findViewByPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getLayoutManager().findViewByPosition(2).performClick();
        assertTrue(cards.isFinishing());
        assertEquals(168, shadowOf(cards).getResultCode());
        // The two activities were built separately, so the card list's result is handed back to
        // the withdrawal screen by hand, as the system would do on return.
        shadowOf(extract).receiveResult(choice.intent, 168, shadowOf(cards).getResultIntent());
        assertEquals("招商银行 6225880000000002", text(extract, R.id.tv_card));

        type(extract, R.id.et_price, "20");
        click(extract, R.id.tv_submit);
        waitFor(() -> "提现申请已提交".equals(toast()));
        JsonObject bill = server.store().getAsJsonArray("wallet_bills").get(0).getAsJsonObject();
        assertEquals("2", bill.get("cardid").getAsString());
        assertEquals("1", bill.get("accountType").getAsString());
        // The balance is read from the server's user record, not from the 50.00 put into AppConfig
        // in setUp.
        assertEquals("80.00", WalletScreens.user(server, "1001").get("balance").getAsString());
        WalletScreens.next(extract, ExtractResultActivity.class);
    }

    @Test
    public void withoutACardItOffersToAddOneAndWithdrawsNothing() throws Exception {
        // Removing the stored card leaves the user with no card, so the screen shows its add-card
        // text in place of a card.
        server.store().getAsJsonArray("wallet_cards").remove(0);
        ExtractActivity extract = open();
        waitFor(() -> str(R.string.wallet_extract_add_card).equals(text(extract, R.id.tv_card)));
        type(extract, R.id.et_price, "10");
        click(extract, R.id.tv_submit);
        assertEquals(str(R.string.tip_string_23), toast());
        // Submitting without a card must neither open another screen nor store a bill.
        assertNull(shadowOf(extract).getNextStartedActivity());
        assertEquals(0, server.store().getAsJsonArray("wallet_bills").size());
    }
}
