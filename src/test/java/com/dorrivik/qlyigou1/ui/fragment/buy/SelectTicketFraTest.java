/*
 * Robolectric tests for coupon choice and the member discount on the order page, each run against
 * a stub server and its JSON store. giveCoupon seeds coupons for user 1001 at shop s1. orderPage
 * or cartOrderPage then opens an order page, and picker or pickShopCoupon opens the coupon picker
 * from it. The picker's result is fed back by hand with receiveResult, because Robolectric does
 * not return it on its own. The tests then check the shown totals and the order and coupon records
 * that the server stores.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.MainActivity;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SelectTicketFraTest {

    /**
     * Reads a TextView's current text by id; it throws ClassCastException if the id is not a
     * TextView.
     */
    private static String text(NaviActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Appends an unused coupon (status "0") for user 1001 at shop s1, dated far ahead. Here amount
     * is the discount and price is the order total it needs: sc1 (5 off at 50) is reached by a
     * 59.90 order, while sc2 (20 off at 199) is not.
     */
    static void giveCoupon(StubServer server, String couponId, String amount, String price) {
        JsonObject c = new JsonObject();
        c.addProperty("couponId", couponId);
        c.addProperty("shopId", "s1");
        c.addProperty("couponAmount", amount);
        c.addProperty("couponPrice", price);
        c.addProperty("couponDate", "2099-01-31");
        c.addProperty("uid", "1001");
        c.addProperty("status", "0");
        // The store may not have the coupon list yet, so it is created on first use; later calls
        // append to it in call order, so index 0 is the first coupon given.
        if (!server.store().has("mall_user_coupons")) {
            server.store().add("mall_user_coupons", new JsonArray());
        }
        server.store().getAsJsonArray("mall_user_coupons").add(c);
    }

    /** The order page of one piece of p1 (59.90), opened with the goods page's "buy now" bundle. */
    private static NaviActivity orderPage() throws Exception {
        // Every extra is a string except count, which the order page reads as an int.
        Bundle args = bundle("productId", "p1", "skuId", "p1-1", "goodsName", "每日坚果礼盒", "goodsSku", "标准装",
                "goodsPrice", "59.90", "shopName", "鲜果坊", "shopId", "s1", "productType", "0", "type", "0");
        args.putInt("count", 1);
        NaviActivity order = open(ConfirmOrderFra.class, args);
        // Waiting for the address line to show the stub user's receiver shows the page has loaded
        // its data before any test clicks.
        waitFor(() -> text(order, R.id.tv_info).contains("张三"));
        return order;
    }

    /** The coupon picker of the order page, once it sorted the user's coupons of the shop. */
    static NaviActivity picker(NaviActivity order, Intent[] request, int usable, int unusable) throws Exception {
        // The coupon row starts the picker for a result; Robolectric only records the Intent, so
        // the test builds the picker itself from that same Intent.
        order.findViewById(R.id.ll_yhq).performClick();
        request[0] = shadowOf(order).getNextStartedActivityForResult().intent;
        // Without this pop, a later check for a newly started activity on the order page would see
        // this start again.
        shadowOf(order).getNextStartedActivity(); // the same start, also kept in the list of started activities
        NaviActivity picker = Robolectric.buildActivity(NaviActivity.class, request[0]).setup().get();
        ListView canUse = picker.findViewById(R.id.xCanUseRecyclerView);
        ListView noUse = picker.findViewById(R.id.xNoUseRecyclerView);
        // Waits until the picker has split the shop's coupons into usable and unusable lists of
        // the expected sizes.
        waitFor(() -> canUse.getAdapter().getCount() == usable && noUse.getAdapter().getCount() == unusable);
        // populateItems lays out the rows so that getChildAt can return them for clicking.
        shadowOf(canUse).populateItems();
        shadowOf(noUse).populateItems();
        return picker;
    }

    /** A coupon the order reaches lowers its price, and the order is made with it. */
    @Test
    public void aChosenCouponLowersTheOrder() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        giveCoupon(server, "sc1", "5", "50");
        giveCoupon(server, "sc2", "20", "199");
        NaviActivity order = orderPage();
        Intent[] request = new Intent[1];
        NaviActivity picker = picker(order, request, 1, 1);
        ((ListView) picker.findViewById(R.id.xCanUseRecyclerView)).getChildAt(0).performClick();
        // Picking a usable coupon finishes the picker with result code 1, and the same code is
        // passed on to the order page.
        assertEquals(1, shadowOf(picker).getResultCode());
        shadowOf(order).receiveResult(request[0], 1, shadowOf(picker).getResultIntent());
        // 59.90 minus the 5 off from sc1 gives 54.90.
        assertEquals("¥54.90", text(order, R.id.tv_price));
        assertEquals("- ¥5", text(order, R.id.tv_yh));

        order.findViewById(R.id.tv_goPay).performClick();
        // Draining the main looper runs the posted work of the pay click before the test waits for
        // the next activity.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        NaviActivity pay = (NaviActivity) follow(order);
        assertEquals("¥54.90", text(pay, R.id.tv_price));
        JsonArray orders = server.store().getAsJsonArray("mallorders_orders");
        // The last stored order is the one just made; its amount must carry the discount.
        assertEquals("54.90", orders.get(orders.size() - 1).getAsJsonObject().get("orderAmount").getAsString());
        // Index 0 is sc1, given first; after the order it must be marked as used ("1").
        assertEquals("1", server.store().getAsJsonArray("mall_user_coupons").get(0).getAsJsonObject().get("status").getAsString());
    }

    /** The cart's order page for the first shop's goods, opened from the mall's cart tab. */
    private static NaviActivity cartOrderPage() throws Exception {
        // The cart is reached through the mall's main activity and its cart tab, not by opening a
        // fragment directly.
        MainActivity mall = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        mall.findViewById(R.id.tv_mall_tab_cart).performClick();
        ExpandableListView cart = mall.findViewById(R.id.expandableListView);
        // The stub cart holds goods of two shops, shown as two groups.
        waitFor(() -> cart.getExpandableListAdapter().getGroupCount() == 2);
        // A group view is built from the adapter, with no convertView, and its shop checkbox is
        // clicked, so only the first shop's goods go to checkout.
        cart.getExpandableListAdapter().getGroupView(0, true, null, cart).findViewById(R.id.iv_select_group).performClick();
        mall.findViewById(R.id.tv_go_pay).performClick();
        NaviActivity order = (NaviActivity) follow(mall);
        waitFor(() -> text(order, R.id.tv_info).contains("张三"));
        return order;
    }

    /** Opens the first shop's coupon picker on the cart's order page and takes its coupon, or "no coupon". */
    private static void pickShopCoupon(NaviActivity order, boolean useIt) throws Exception {
        // Idling the main looper first lets the shop list lay out, so the view holder for position
        // 0 exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shops = order.findViewById(R.id.recycler_view_group);
        shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_yhq).performClick();
        Intent request = shadowOf(order).getNextStartedActivityForResult().intent;
        // The picker is built from the recorded request Intent, because Robolectric does not
        // launch it.
        NaviActivity picker = Robolectric.buildActivity(NaviActivity.class, request).setup().get();
        ListView canUse = picker.findViewById(R.id.xCanUseRecyclerView);
        // Only sc1 is given in the cart tests, so exactly one coupon is usable.
        waitFor(() -> canUse.getAdapter().getCount() == 1);
        shadowOf(canUse).populateItems();
        if (useIt) {
            canUse.getChildAt(0).performClick();
        } else {
            // tv_noUse clears the choice, but it still returns a result that the order page must
            // receive.
            picker.findViewById(R.id.tv_noUse).performClick();
        }
        // Result code 1 is passed back for both choices, as the picker itself answers with it in
        // aChosenCouponLowersTheOrder.
        shadowOf(order).receiveResult(request, 1, shadowOf(picker).getResultIntent());
    }

    /** At the cart's checkout a shop's coupon lowers that shop's part, and the order is made with it. */
    @Test
    public void theCartCheckoutTakesACoupon() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        giveCoupon(server, "sc1", "5", "50");
        NaviActivity order = cartOrderPage();
        // 79.70 is the first shop's total before any coupon.
        assertEquals("¥79.70", text(order, R.id.tv_price_total));

        pickShopCoupon(order, true);
        // 79.70 minus 5 from sc1 gives 74.70.
        assertEquals("¥74.70", text(order, R.id.tv_price_total));

        order.findViewById(R.id.tv_goPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        JsonArray orders = server.store().getAsJsonArray("mallorders_orders");
        assertEquals("74.70", orders.get(orders.size() - 1).getAsJsonObject().get("orderAmount").getAsString());
        // The order records which coupon it used.
        assertEquals("sc1", orders.get(orders.size() - 1).getAsJsonObject().get("couponId").getAsString());
    }

    /** A coupon chosen at the cart's checkout and then cleared with "no coupon" is not used by the order. */
    @Test
    public void theCartCheckoutDropsAClearedCoupon() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        giveCoupon(server, "sc1", "5", "50");
        NaviActivity order = cartOrderPage();
        // Choosing and then clearing the coupon must bring the total back to 79.70.
        pickShopCoupon(order, true);
        pickShopCoupon(order, false);
        assertEquals("¥79.70", text(order, R.id.tv_price_total));

        order.findViewById(R.id.tv_goPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        JsonArray orders = server.store().getAsJsonArray("mallorders_orders");
        assertEquals("79.70", orders.get(orders.size() - 1).getAsJsonObject().get("orderAmount").getAsString());
        // A cleared coupon stays unused ("0") after the order is made.
        assertEquals("0", server.store().getAsJsonArray("mall_user_coupons").get(0).getAsJsonObject().get("status").getAsString());
    }

    /** A member turns the member discount off and on again: the full price, then the discounted price once. */
    @Test
    public void aMemberTogglesTheDiscount() throws Exception {
        MallTestSupport.setUp(true);
        // The member flag and a 0.9 discount are saved before the page opens, so the page reads
        // them when it loads: 59.90 × 0.9 = 53.91.
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), "isvip", true);
        SharePrefUtil.saveFloat(RuntimeEnvironment.getApplication(), "discount", 0.9f);
        NaviActivity order = orderPage();
        assertEquals("¥53.91", text(order, R.id.tv_price));
        // Each click on the member discount row flips it, so two clicks must land on the same
        // discounted price again, applied once and not twice.
        order.findViewById(R.id.ll_hyzk).performClick();
        assertEquals("¥59.90", text(order, R.id.tv_price));
        order.findViewById(R.id.ll_hyzk).performClick();
        assertEquals("¥53.91", text(order, R.id.tv_price));
    }

    /** A coupon the order does not reach is listed apart and can't be chosen. */
    @Test
    public void aCouponTheOrderDoesNotReachIsNotChosen() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        giveCoupon(server, "sc2", "20", "199");
        NaviActivity order = orderPage();
        // With only sc2 (199 needed, 59.90 reached), no coupon is usable and one is listed as
        // unusable.
        NaviActivity picker = picker(order, new Intent[1], 0, 1);
        ((ListView) picker.findViewById(R.id.xNoUseRecyclerView)).getChildAt(0).performClick();
        // Clicking an unusable coupon neither finishes the picker nor sets a result.
        assertFalse(picker.isFinishing());
        assertNull(shadowOf(picker).getResultIntent());
    }
}
