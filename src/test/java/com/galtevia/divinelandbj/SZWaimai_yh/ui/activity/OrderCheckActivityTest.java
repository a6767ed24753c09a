/*
 * Tests the order checkout screen. open fills shop 2001's cart and follows its submit to the
 * checkout screen. The tests then change the address, coupon, red packet, remark and delivery
 * time, and check the order the server stores, the user's balance, the coupon's status and the
 * cleared local cart. text, tapRow, row and settle are static so other test classes share them.
 * setUp resets the static AppConfig.User_VirtualMoney, and tests that give the user a balance set
 * both the server row and that field, so the two agree.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Tall, as ShopDetailActivityTest: the shop's goods list lies below its header and tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class OrderCheckActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ShopTestSupport.locate();
        // What the user info of the seeded user says.
        AppConfig.User_VirtualMoney = "0.0";
    }

    /** Shop 2001 as its list row opens it, two Beef Noodles and a Lemon Tea in its cart, then the checkout it starts. */
    private static OrderCheckActivity open() throws Exception {
        ShopDetailActivity shop = ShopDetailActivityTest.open("2001");
        ShopDetailActivityTest.tap(shop, "Beef Noodles", R.id.iv_add);
        ShopDetailActivityTest.tap(shop, "Beef Noodles", R.id.iv_add);
        ShopDetailActivityTest.tap(shop, "Lemon Tea", R.id.iv_add);
        // Waits for the cart total of two noodles and a tea to reach 45.00, so the cart is
        // complete before submitting.
        waitFor(() -> "¥ 45.00".equals(shop.tv_price.getText().toString()));
        shop.tv_submit.performClick();
        Intent checkout = shadowOf(shop).getNextStartedActivity();
        assertEquals(OrderCheckActivity.class.getName(), checkout.getComponent().getClassName());
        return Robolectric.buildActivity(OrderCheckActivity.class, checkout).setup().get();
    }

    /** Lets replies that are still on their way arrive. */
    static void settle() throws Exception {
        // The end time is fixed before polling, so the wait lasts about half a second however
        // often waitFor checks.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps row `position` of the screen's list once it shows `count` rows (an XRecyclerView puts
     * its refresh header at 0).
     */
    static void tapRow(android.app.Activity activity, int listId, int count, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // An XRecyclerView puts its header first, so position 1 becomes adapter position 2; a
        // plain RecyclerView keeps the position as it is.
        int at = list instanceof XRecyclerView ? position + 1 : position;
        // Needs count items plus one for the header: for count 2 and position 1 in an
        // XRecyclerView, at is 2 and at least 3 items must exist, with that holder already bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count + at - position
                && list.findViewHolderForAdapterPosition(at) != null);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    /** The stored row of a table of the stand-in whose key has that value. */
    static JsonObject row(StubServer server, String table, String key, String value) {
        // Returns the first row whose key matches, or null if none does; every row of the table
        // must have the key, or getAsString is called on null.
        for (JsonElement e : server.store().getAsJsonArray(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject lastOrder() {
        JsonArray orders = server.store().getAsJsonArray("orders_orders");
        // The last element is read as the newest order, so new orders are expected at the end of
        // the array.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void checkOutWithOtherAddressCouponRedPacketAndRemarkMakesTheOrderAndOpensPayment() throws Exception {
        row(server, "users", "uid", "1001").addProperty("virtualMoney", "5.00");
        // The server row and the app's cached balance both start at 5.00.
        AppConfig.User_VirtualMoney = "5.00";
        OrderCheckActivity activity = open();
        waitFor(() -> text(activity, R.id.tv_address).contains("福中三路1号"));

        activity.findViewById(R.id.tv_address).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The address list is opened in pick mode, so tapping a row returns it instead of editing
        // it.
        assertTrue(pick.getBooleanExtra("is_select", false));
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        // The list's load makes the order screen reload its default address: let that land first.
        settle();
        // Taps the second of the two addresses.
        tapRow(list, R.id.recycler_view, 2, 1);
        assertEquals(168, shadowOf(list).getResultCode());
        // The result is handed to the order screen by hand, since the two screens are built
        // separately and nothing delivers it between them.
        shadowOf(activity).receiveResult(pick, 168, shadowOf(list).getResultIntent());
        assertTrue(text(activity, R.id.tv_address).contains("致远中路28号"));

        activity.findViewById(R.id.ll_ticket).performClick();
        Intent ticket = shadowOf(activity).getNextStartedActivity();
        // The coupon screen is given the 45.00 goods total before any discount.
        assertEquals(45.0, ticket.getDoubleExtra("price", 0), 0.001);
        ChoiceTicketActivity tickets = Robolectric.buildActivity(ChoiceTicketActivity.class, ticket).setup().get();
        // Unused coupons, newest first: 802 (南山面馆), 801 (any shop), u1 (shop 2001).
        tapRow(tickets, R.id.recycler_view, 3, 1);
        assertEquals(168, shadowOf(tickets).getResultCode());
        shadowOf(activity).receiveResult(ticket, 168, shadowOf(tickets).getResultIntent());
        // 42 goods + 3 boxes - 5 coupon + 3 delivery - 2 red packet
        assertEquals("¥ 41.00", text(activity, R.id.tv_total_price));

        ((EditText) activity.findViewById(R.id.et_mark)).setText("不要香菜");
        activity.findViewById(R.id.tv_submit).performClick();
        // Peeks rather than pops, so the next line can still take the launch.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayStyleChoiceActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = lastOrder();
        // The pay screen's "id" carries the order number, while "order" carries the orderid.
        assertEquals(order.get("ordernum").getAsString(), pay.getStringExtra("id"));
        assertEquals("41.00", pay.getStringExtra("price"));
        assertEquals(order.get("orderid").getAsString(), pay.getStringExtra("order"));
        assertEquals("A2", order.get("addressid").getAsString());
        assertEquals("不要香菜", order.get("message").getAsString());
        assertEquals("1", order.get("status").getAsString());
        // The red packet used 2.00 of the 5.00 balance, leaving 3.00 on the server.
        assertEquals("3.00", row(server, "users", "uid", "1001").get("virtualMoney").getAsString());
        // Using coupon 801 moves it to status 2.
        assertEquals("2", row(server, "coupons_user", "id", "801").get("status").getAsString());
        // Submitting clears shop 2001's cart from the local database.
        assertTrue(DbUtil.getGoodsByShopId("2001").isEmpty());
        // The order's page, as the app opens it by the order's id, shows what is to be paid.
        OrderDetailActivity detail = OrderDetailActivityTest.open(order.get("orderid").getAsString(), "待付款");
        assertEquals("¥ 41.00", text(detail, R.id.tv_order_price));
    }

    @Test
    public void anOrderWithoutRedPacketLeavesTheRedPacketBalance() throws Exception {
        row(server, "users", "uid", "1001").addProperty("virtualMoney", "1.00");
        // The user has 1.00 but picks no red packet before submitting.
        AppConfig.User_VirtualMoney = "1.00";
        OrderCheckActivity activity = open();
        waitFor(() -> text(activity, R.id.tv_address).contains("福中三路1号"));
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("1.00", row(server, "users", "uid", "1001").get("virtualMoney").getAsString());
        // Both the server row and the app's cached balance stay at 1.00.
        assertEquals("1.00", AppConfig.User_VirtualMoney);
    }

    @Test
    public void submitWithoutAnyAddressAsksForOneAndMakesNoOrder() throws Exception {
        // Replaces the stored addresses with an empty array, so the user has no address at all.
        server.store().add("orders_addresses", new JsonArray());
        int before = server.store().getAsJsonArray("orders_orders").size();
        OrderCheckActivity activity = open();
        waitFor(() -> "请选择配送地址".equals(text(activity, R.id.tv_address)));
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // The refusal launches nothing and adds no order.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(before, server.store().getAsJsonArray("orders_orders").size());
    }

    private static void pickTime(OrderCheckActivity activity, int hour, int minute) {
        // Opens the picker, sets the time, then confirms with the positive button.
        activity.findViewById(R.id.tv_end_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theDeliveryTimeMustLieAhead() throws Exception {
        OrderCheckActivity activity = open();
        waitFor(() -> text(activity, R.id.tv_address).contains("福中三路1号"));
        int before = server.store().getAsJsonArray("orders_orders").size();
        // Picks 00:00, which the screen rejects at submit as a time already past.
        pickTime(activity, 0, 0);
        assertEquals("00:00", text(activity, R.id.tv_end_time));
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("送达时间已过，请重新选择", ShadowToast.getTextOfLatestToast());
        // The refused submit adds no order.
        assertEquals(before, server.store().getAsJsonArray("orders_orders").size());

        pickTime(activity, 23, 59);
        assertEquals("23:59", text(activity, R.id.tv_end_time));
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // A later time goes through: the stored end time ends with the picked hour and minute
        // after its date part.
        assertTrue(lastOrder().get("endtime").getAsString().endsWith(" 23:59"));
    }

    @Test
    public void aCouponOfAnotherShopIsRefused() throws Exception {
        OrderCheckActivity activity = open();
        waitFor(() -> text(activity, R.id.tv_address).contains("福中三路1号"));
        activity.findViewById(R.id.ll_ticket).performClick();
        Intent ticket = shadowOf(activity).getNextStartedActivity();
        ChoiceTicketActivity tickets = Robolectric.buildActivity(ChoiceTicketActivity.class, ticket).setup().get();
        // Position 0 is coupon 802, which belongs to another shop; tapping it only shows a toast
        // naming that shop.
        tapRow(tickets, R.id.recycler_view, 3, 0);
        assertEquals("该优惠券仅限在南山面馆使用", ShadowToast.getTextOfLatestToast());
        // The coupon screen stays open, so no coupon was returned.
        assertTrue(!tickets.isFinishing());
    }
}
