/*
 * One Robolectric walk through the bank card list opened from the mine screen. It loads the seeded
 * card, opens the add screen for an edit or an add, and reloads on the add screen's result. It
 * then deletes a card after a confirm dialog. The add screen itself never runs: the test writes
 * the new card into the stub store and hands back result code 168.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.click;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // Measuring and laying out make the rows real child views; without this,
        // findViewByPosition returns null. Position 0 is the refresh header, so the first card is
        // at 1.
        list.layout(0, 0, 1000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Mine's bank-card row: the user's cards; a tap edits one, the button adds one, a long press deletes. */
    @Test
    public void bankCardRowOfMineListsEditsAddsAndDeletesCards() throws Exception {
        BankCardListActivity cards = WalletScreens.next(WalletScreens.tapMineRow(4), BankCardListActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        // the refresh header and the seeded card (before the reply: the header and the load-more footer)
        waitFor(() -> list.getAdapter().getItemCount() == 2
                && AccountScreens.withText(row(list, 1), "6222020200001234567") != null);

        row(list, 1).performClick();
        // An edit passes the tapped card as a serializable "bean" extra; the add button passes
        // none.
        ShadowActivity.IntentForResult edit = shadowOf(cards).getNextStartedActivityForResult();
        assertEquals(AddBankCardActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("6222020200001234567",
                ((BaseResultBean.DataListBean) edit.intent.getSerializableExtra("bean")).getBanknumber());

        click(cards, R.id.tv_add);
        ShadowActivity.IntentForResult add = shadowOf(cards).getNextStartedActivityForResult();
        assertNull(add.intent.getSerializableExtra("bean"));
        // Plays the add screen's part by appending a copy of the seeded card with cardId "2"
        // before the result arrives. The reload then finds two cards, which with the header makes
        // three items.
        JsonObject added = server.store().getAsJsonArray("wallet_cards").get(0).getAsJsonObject().deepCopy();
        added.addProperty("cardId", "2");
        server.store().getAsJsonArray("wallet_cards").add(added);
        shadowOf(cards).receiveResult(add.intent, 168, null);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        row(list, 1).performLongClick();
        // The long press posts the confirm dialog; idling the main looper shows it before it is
        // fetched.
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 still held the seeded card, so deleting it leaves only card "2".
        assertEquals(1, server.store().getAsJsonArray("wallet_cards").size());
        assertEquals("2", server.store().getAsJsonArray("wallet_cards").get(0).getAsJsonObject().get("cardId").getAsString());
    }
}
