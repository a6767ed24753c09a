/*
 * Drives the errand order confirmation screen through Robolectric against the stub server, with a
 * logged-in seeded user and one seeded errand address. Each test opens the screen with the extras
 * the test doc comment on open describes. It then picks goods, weight, tip and coupon through
 * dialogs, and after each step it polls the shown price. The helpers find the dialog that just
 * appeared and the list inside it, so the tests can click rows by position. The results are
 * checked twice: once in the started pay intent, and once in the stub server's stored orders and
 * coupons.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RunShowActivityTest {
    /**
     * The stub server whose JSON store the tests seed before the screen opens and read back after
     * pay.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // Seeds an errand address whose addressId and distance match the a1 and 5 extras that open
        // passes in.
        JsonObject address = new JsonObject();
        address.addProperty("addressId", "a1");
        address.addProperty("distance", "5");
        // Fills both sides with the same pattern, so the address gets keys such as
        // consigneeAddress, consigneeName, pickupAddress and pickupPhone, each holding a plain
        // placeholder value.
        for (String side : new String[]{"consignee", "pickup"}) {
            address.addProperty(side + "Address", side + " address");
            address.addProperty(side + "Name", side + " name");
            address.addProperty(side + "Phone", "13800000009");
        }
        // Appended to the store before any screen is built, so the address is already there when
        // the screen first calls the server.
        server.store().getAsJsonArray("errands_addresses").add(address);
    }

    /** Started as RunAcitivity starts it, once the two addresses are saved. */
    private static RunShowActivity open() {
        Intent intent = new Intent().putExtra("runTitile", "市民中心").putExtra("runMessage", "张三 13800000001")
                .putExtra("runTitileSong", "深圳北站").putExtra("runMessageSong", "李四 13800000002")
                .putExtra("addressId", "a1").putExtra("distance", "5").putExtra("duration", "20")
                .putExtra("durationTime", "12:00").putExtra("page", "0");
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have been sent.
        return Robolectric.buildActivity(RunShowActivity.class, intent).setup().get();
    }

    private static AlertDialog chooseGoods(RunShowActivity activity) throws Exception {
        // The click is repeated on every poll, after idling the main looper, because one click may
        // not yet leave an AlertDialog showing.
        waitFor(() -> {
            activity.showRunGood.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        // The dialog is read again after the wait, because the lambda can only return a boolean.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static RecyclerView listOf(Dialog dialog) throws Exception {
        // The wait ends only when a RecyclerView exists and has bound at least one row view, so
        // callers can click getChildAt(index) straight away.
        waitFor(() -> findRecycler(dialog.getWindow().getDecorView()) != null
                && findRecycler(dialog.getWindow().getDecorView()).getChildCount() > 0);
        return findRecycler(dialog.getWindow().getDecorView());
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found, or null if the
     * tree has none.
     */
    private static RecyclerView findRecycler(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void couponDialog(RunShowActivity activity) throws Exception {
        // The dialog that was latest before the click is remembered, so the wait can tell the
        // coupon dialog apart from the earlier tip list.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.showrunYhq.performClick();
        // Without this wait, listOf would still find the tip dialog's RecyclerView and click a tip
        // row instead of a coupon.
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
    }

    private static void money(RunShowActivity activity, String price) throws Exception {
        // Polls until the price label reads the given amount followed by 元, so a price that
        // updates after a server reply still passes.
        waitFor(() -> (price + "元").equals(activity.showrunMoney.getText().toString()));
    }

    /** Goods, weight, tip and coupon make the price the server also charges; pay places the order and opens the pay screen. */
    @Test
    public void pricedOrderIsPlacedAndGoesToPay() throws Exception {
        RunShowActivity activity = open();
        // runShouTitle is expected to show the runTitileSong extra, not runTitile.
        assertEquals("深圳北站", activity.runShouTitle.getText().toString());
        AlertDialog goods = chooseGoods(activity);
        // Choosing the first goods row sets the base price to 12.00.
        goods.getListView().performItemClick(goods.getListView().getChildAt(0), 0, 0);
        money(activity, "12.00");

        activity.showRunGoodHint.performClick();
        // The weight dialog is read without waiting, so it must already be the latest dialog once
        // the click returns.
        AlertDialog weight = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEdit(weight.getWindow().getDecorView())).setText("7");
        // Entering a weight of 7 raises the price from 12.00 to 15.00, which is 3.00 more.
        weight.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        money(activity, "15.00");

        activity.showrunXf.performClick();
        // The second tip row adds 2.00: 15.00 + 2.00 = 17.00.
        listOf(ShadowDialog.getLatestDialog()).getChildAt(1).performClick();
        money(activity, "17.00");

        couponDialog(activity);
        // The first coupon takes off 3.00: 17.00 - 3.00 = 14.00, the amount that the pay intent
        // and the stored order must both carry.
        listOf(ShadowDialog.getLatestDialog()).getChildAt(0).performClick();
        money(activity, "14.00");

        activity.showrunFk.performClick();
        // Pay waits for a server reply before it starts the next screen, so the test polls for the
        // intent. peekNextStartedActivity leaves the intent in place for the
        // getNextStartedActivity call on the next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayStyleChoiceActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("IsExpress", false));
        assertEquals("14.00", pay.getStringExtra("price"));
        // The order placed by pay is expected to be the first entry in errands_orders, and its
        // orderid must equal the order extra.
        JsonObject order = server.store().getAsJsonArray("errands_orders").get(0).getAsJsonObject();
        assertEquals(pay.getStringExtra("order"), order.get("orderid").getAsString());
        assertEquals("14.00", order.get("ordermoney").getAsString());
        assertEquals("0", order.get("takeOrderType").getAsString());
        // The stored status of the first flash coupon is expected to read 1 once the order that
        // used it has been placed.
        assertEquals("1", server.store().getAsJsonArray("errands_flash_coupons").get(0).getAsJsonObject()
                .get("status").getAsString());
    }

    /** No goods chosen: pay is refused; a coupon above the order's price is refused. */
    @Test
    public void payWithoutGoodsAndTooBigCouponAreRefused() throws Exception {
        RunShowActivity activity = open();
        activity.showrunFk.performClick();
        // With no goods chosen, pay stops at a toast and starts nothing.
        assertEquals(activity.getString(R.string.errands_choose_goods), ShadowToast.getTextOfLatestToast());

        AlertDialog goods = chooseGoods(activity);
        goods.getListView().performItemClick(goods.getListView().getChildAt(0), 0, 0);
        money(activity, "12.00");
        couponDialog(activity);
        // The second coupon row is worth more than the 12.00 price, so it is refused with a toast
        // and the price stays the same.
        listOf(ShadowDialog.getLatestDialog()).getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.tip_string_16), ShadowToast.getTextOfLatestToast());
        assertEquals("12.00元", activity.showrunMoney.getText().toString());
        // The stored order count is pinned at three after the refused pay and the refused coupon.
        assertEquals(3, server.store().getAsJsonArray("errands_orders").size());
    }

    /**
     * Works like findRecycler, but returns the first EditText found depth-first, so the weight
     * dialog's input can be filled in without knowing its id.
     */
    private static android.view.View findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
