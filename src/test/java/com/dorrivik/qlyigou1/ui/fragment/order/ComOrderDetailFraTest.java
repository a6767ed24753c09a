/*
 * Opens ComOrderDetailFra for orders that OrderRows adds in a given status, and checks its
 * actions. Cancelling and confirming change the stored status, which the tests read straight from
 * the JsonObject that OrderRows put in the store. Paying opens PayFra for the order.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.buy.PayFra;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ComOrderDetailFraTest {

    private static String text(NaviActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The detail of a stored order of the state given, as MyOrderFra opens it, once it has loaded. */
    private static NaviActivity detail(JsonObject order) throws Exception {
        // The status is passed as "type". The wait on ¥59.90, the amount every OrderRows order
        // has, marks the detail as loaded.
        NaviActivity activity = open(ComOrderDetailFra.class,
                bundle("orderId", order.get("orderId").getAsString(), "type", order.get("status").getAsString()));
        waitFor(() -> "¥59.90".equals(text(activity, R.id.tv_money)));
        return activity;
    }

    /** An unpaid order is cancelled: its goods go back to stock. */
    @Test
    public void cancelsAnUnpaidOrder() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonObject order = OrderRows.add(server, "1001", "1");
        NaviActivity activity = detail(order);
        assertEquals("待付款", text(activity, R.id.tv_state));
        activity.findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> "已取消".equals(text(activity, R.id.tv_state)));
        // order is the object inside the store's array, so the server's in-place change to status
        // "5" reads through it.
        assertEquals("5", order.get("status").getAsString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_cancel).getVisibility());
        // The order's one piece of p1-1 goes back to the first product's first spec, whose stock
        // then reads 51.
        JsonObject sku = server.store().getAsJsonArray("mall_products").get(0).getAsJsonObject()
                .getAsJsonArray("skuList").get(0).getAsJsonObject();
        assertEquals("51", sku.get("skuStock").getAsString());
    }

    /** An unpaid order is paid on the payment page, for its amount. */
    @Test
    public void paysAnUnpaidOrder() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonObject order = OrderRows.add(server, "1001", "1");
        NaviActivity activity = detail(order);
        activity.findViewById(R.id.tv_pay).performClick();
        NaviActivity pay = (NaviActivity) follow(activity);
        assertTrue(page(pay) instanceof PayFra);
        // The payment page gets the order's id as its argument and shows the order amount.
        assertEquals(order.get("orderId").getAsString(), page(pay).getArguments().getString("orderId"));
        assertEquals("¥59.90", text(pay, R.id.tv_price));
    }

    /** A shipped order's receipt is confirmed: it waits for an evaluation. */
    @Test
    public void confirmsReceipt() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonObject order = OrderRows.add(server, "1001", "3");
        NaviActivity activity = detail(order);
        // A status "3" order shows the refund entry.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_refund).getVisibility());
        activity.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "待评价".equals(text(activity, R.id.tv_state)));
        // Confirming moves the stored status from "3" to "4" and hides the confirm button.
        assertEquals("4", order.get("status").getAsString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_confirm).getVisibility());
    }
}
