/*
 * Robolectric tests of the express order detail screen, which loads the order named by the "id"
 * extra from the stub server's errands_orders. An unpaid order shows its price and can be
 * cancelled, and Pay starts the pay screen. Cancelling a paid order refunds the balance, and a
 * missing id is reported. open waits until the order number is shown, and state reads the order's
 * takeOrderType straight from the store to check what a cancel did.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonElement;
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
public class ExpressOrderDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    private ExpressOrderDetailActivity open(String id) throws Exception {
        ExpressOrderDetailActivity activity = Robolectric.buildActivity(ExpressOrderDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // The fields are filled only from the server's reply, so an empty order number means the
        // reply hasn't arrived yet.
        waitFor(() -> activity.tv_order_id.getText().length() > 0);
        return activity;
    }

    private String state(String orderid) {
        for (JsonElement e : server.store().getAsJsonArray("errands_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (orderid.equals(o.get("orderid").getAsString())) {
                return o.get("takeOrderType").getAsString();
            }
        }
        // Null when no order in the store has that orderid.
        return null;
    }

    private static void submitLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms whichever dialog was shown last, through its widget_dialog_submit button.
        dialog.findViewById(R.id.widget_dialog_submit).performClick();
    }

    /** An unpaid order shows its data and price breakdown; cancelling it changes its state on the server. */
    @Test
    public void unpaidOrderShowsItsPriceAndCanBeCancelled() throws Exception {
        ExpressOrderDetailActivity activity = open("e9001");
        assertEquals("EX20260101001", activity.tv_order_id.getText().toString());
        assertEquals(activity.getString(R.string.title_express6), activity.tv_order_status.getText().toString());
        assertEquals(View.VISIBLE, activity.tv_pay.getVisibility());

        activity.tv_price_details.performClick();
        // ErrandsViews.text also requires the view to be shown, so the formatted price line must
        // be visible in the dialog.
        assertTrue(ErrandsViews.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                String.format(activity.getString(R.string.title_price_company), "15.50")) != null);
        // Dismissed so that the cancel confirm becomes the latest dialog.
        ShadowDialog.getLatestDialog().dismiss();

        activity.tv_top_right.performClick();
        submitLatestDialog();
        waitFor(() -> activity.getString(R.string.title_express10).equals(activity.tv_order_status.getText().toString()));
        // After cancelling, the order's takeOrderType is "5" and the Pay button is hidden.
        assertEquals("5", state("e9001"));
        assertEquals(View.GONE, activity.tv_pay.getVisibility());
    }

    /** Pay opens the pay screen as an express order. */
    @Test
    public void payOpensThePayScreenForTheExpressOrder() throws Exception {
        ExpressOrderDetailActivity activity = open("e9001");
        activity.tv_pay.performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayStyleChoiceActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the express flag, the order number as "id", the amount as "price"
        // and the store's order id as "order".
        assertTrue(pay.getBooleanExtra("IsExpress", false));
        assertEquals("EX20260101001", pay.getStringExtra("id"));
        assertEquals("15.50", pay.getStringExtra("price"));
        assertEquals("e9001", pay.getStringExtra("order"));
    }

    /** A paid order is refunded to the balance; the rider card shows only once a rider has it. */
    @Test
    public void paidOrderRefundsToTheBalanceAndRiderShowsForDelivery() throws Exception {
        ExpressOrderDetailActivity activity = open("e9002");
        assertEquals(View.GONE, activity.cv_rider_info.getVisibility());
        activity.tv_top_right.performClick();
        submitLatestDialog();
        waitFor(() -> "5".equals(state("e9002")));
        // The refund lands in the balance of the first user in the store's users array.
        assertEquals("110.00", server.store().getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsString());

        ExpressOrderDetailActivity delivering = open("e9003");
        // e9003 is being delivered, so its rider card shows, unlike e9002's.
        assertEquals(View.VISIBLE, delivering.cv_rider_info.getVisibility());
    }

    /** Without an order id the screen says so and asks nothing. */
    @Test
    public void missingOrderIdIsToldToTheUser() {
        ExpressOrderDetailActivity activity = Robolectric.buildActivity(ExpressOrderDetailActivity.class,
                new Intent()).setup().get();
        // With no "id" extra, the screen's only visible response is the tip_string_54 toast.
        assertEquals(activity.getString(R.string.tip_string_54), ShadowToast.getTextOfLatestToast());
    }
}
