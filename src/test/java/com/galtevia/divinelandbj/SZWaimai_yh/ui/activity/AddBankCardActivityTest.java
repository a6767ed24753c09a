/*
 * Robolectric tests of the add-bank-card screen, run against the stub server. A new card gets its
 * bank from the bank list dialog, and a card passed in as the "bean" extra is shown and then
 * overwritten. An empty bank or card number stops the submit with a toast. Each test logs the
 * seeded user in first, types the form with fill, and checks the store's wallet_cards array after
 * the screen finishes.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.BankListChoiceDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddBankCardActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    private static AddBankCardActivity open(Intent intent) {
        return Robolectric.buildActivity(AddBankCardActivity.class, intent).setup().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class);
    }

    /**
     * Fills every text field; the bank name is not typed here, since it comes from the list dialog
     * or the handed-over bean.
     */
    private static void fill(AddBankCardActivity activity, String number) {
        type(activity, R.id.et_bank_card_num, number);
        type(activity, R.id.et_user_name, "李四");
        type(activity, R.id.et_address, "深圳南山支行");
        type(activity, R.id.et_phone, "13700000000");
    }

    /** The bank is picked from the bank list dialog; the new card is stored for the user. */
    @Test
    public void addsACardOfTheBankPickedInTheList() throws Exception {
        AddBankCardActivity activity = open(intent());
        click(activity, R.id.tv_choice_card);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(BankListChoiceDialog.class, dialog.getClass());
        RecyclerView banks = dialog.findViewById(R.id.recycler_view);
        // The dialog's list is measured and laid out by hand so its rows exist as views; without
        // this, findViewByPosition returns null.
        banks.measure(0, 0);
        banks.layout(0, 0, 1000, 5000);
        // Row 6 holds the bank the next lines expect, 招商银行. Picking it closes the dialog and
        // writes the name into the bank field.
        banks.getLayoutManager().findViewByPosition(6).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("招商银行", text(activity, R.id.tv_choice_card));

        fill(activity, "6225880000009999");
        click(activity, R.id.tv_submit);
        // Submitting goes through the stub server, so the test waits for the screen to finish
        // before it reads any results.
        waitFor(activity::isFinishing);
        // 168 is the result code the screen sets on success; the card list test hands the same
        // value back to its list.
        assertEquals(168, shadowOf(activity).getResultCode());
        JsonArray cards = server.store().getAsJsonArray("wallet_cards");
        // The card just added is appended, so it is the last element; uid 1001 is the seeded user
        // that setUp logged in.
        JsonObject card = cards.get(cards.size() - 1).getAsJsonObject();
        assertEquals("1001", card.get("uid").getAsString());
        assertEquals("招商银行", card.get("bankname").getAsString());
        assertEquals("6225880000009999", card.get("banknumber").getAsString());
    }

    /** A card handed over as "bean" (from the card list) is shown and changed in place. */
    @Test
    public void editsTheCardHandedOver() throws Exception {
        JsonObject seeded = server.store().getAsJsonArray("wallet_cards").get(0).getAsJsonObject();
        // Builds the extra the way the card list does, from the first seeded card converted by
        // Gson into the bean class.
        BaseResultBean.DataListBean bean = new Gson().fromJson(seeded, BaseResultBean.DataListBean.class);
        AddBankCardActivity activity = open(intent().putExtra("bean", bean));
        assertEquals("中国工商银行", text(activity, R.id.tv_choice_card));
        assertEquals("6222020200001234567", text(activity, R.id.et_bank_card_num));

        fill(activity, "6222020200007654321");
        click(activity, R.id.tv_submit);
        waitFor(activity::isFinishing);
        JsonArray cards = server.store().getAsJsonArray("wallet_cards");
        // There is still one card: the edit replaced the seeded card's number in place rather than
        // appending, and it kept the bank.
        assertEquals(1, cards.size());
        assertEquals("6222020200007654321", cards.get(0).getAsJsonObject().get("banknumber").getAsString());
        assertEquals("中国工商银行", cards.get(0).getAsJsonObject().get("bankname").getAsString());
    }

    @Test
    public void missingBankOrCardNumberIsNamedAndNothingIsSent() {
        AddBankCardActivity activity = open(intent());
        // No bank was picked, so even with the rest of the form full, submit only shows
        // tip_string_1.
        fill(activity, "6225880000009999");
        click(activity, R.id.tv_submit);
        assertEquals(str(R.string.tip_string_1), toast());

        BaseResultBean.DataListBean bean = new Gson().fromJson(
                server.store().getAsJsonArray("wallet_cards").get(0), BaseResultBean.DataListBean.class);
        AddBankCardActivity edit = open(intent().putExtra("bean", bean));
        // Clearing the number of an existing card gives tip_string_2. The screen stays open and
        // the stored number is unchanged afterwards.
        type(edit, R.id.et_bank_card_num, "");
        click(edit, R.id.tv_submit);
        assertEquals(str(R.string.tip_string_2), toast());
        assertFalse(edit.isFinishing());
        assertEquals("6222020200001234567", server.store().getAsJsonArray("wallet_cards").get(0)
                .getAsJsonObject().get("banknumber").getAsString());
    }
}
