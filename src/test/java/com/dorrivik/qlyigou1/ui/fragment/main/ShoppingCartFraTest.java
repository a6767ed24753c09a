/*
 * Drives the mall's cart tab and the checkout that follows it, against a StubServer whose JSON
 * store the assertions read back. cartTab opens MainActivity on the cart tab and waits for the
 * shop groups. line builds a row through the list's adapter so its buttons can be clicked, and
 * cartRow finds a stored cart line by cartId. One test walks through edit, delete, select, order
 * confirmation and wallet payment. The others check the checkout refusals and the adding of a
 * picked spec from a goods' detail page.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.MainActivity;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.buy.ConfirmCarOrderFra;
import com.dorrivik.qlyigou1.ui.fragment.buy.PayFra;
import com.dorrivik.qlyigou1.ui.fragment.buy.PaySuccessFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFraTest {

    /** The mall opened as the app's home opens it, on its cart tab with the seeded cart shown. */
    private static MainActivity cartTab(int shops) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        activity.findViewById(R.id.tv_mall_tab_cart).performClick();
        // The groups come from a server request, so the activity is returned only once the adapter
        // holds one group per expected shop; the seeded cart has two.
        waitFor(() -> cart(activity).getGroupCount() == shops);
        return activity;
    }

    private static ExpandableListAdapter cart(MainActivity activity) {
        return ((ExpandableListView) activity.findViewById(R.id.expandableListView)).getExpandableListAdapter();
    }

    /** A cart line's row as the list shows it. */
    private static View line(MainActivity activity, int group, int child) {
        ViewGroup list = activity.findViewById(R.id.expandableListView);
        // With no view to reuse, the adapter builds the row itself, so its buttons can be clicked
        // without the list being laid out.
        return cart(activity).getChildView(group, child, false, null, list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no stored line has that cartId, which is how a deletion is checked.
     */
    private static JsonObject cartRow(StubServer server, String cartId) {
        for (JsonElement e : server.store().getAsJsonArray("mallorders_carts")) {
            if (cartId.equals(e.getAsJsonObject().get("cartId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Editing counts and deleting lines, then checking one shop out and paying it from the wallet. */
    @Test
    public void editsTheCartAndChecksAShopOut() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        MainActivity activity = cartTab(2);

        // Edit mode shows the count and delete controls. The second click on tv_edit leaves it
        // before any lines are selected.
        activity.findViewById(R.id.tv_edit).performClick();
        line(activity, 0, 0).findViewById(R.id.ll_add).performClick();
        // The add is checked on the server's stored count of line MC1, not on the screen.
        waitFor(() -> "3".equals(cartRow(server, "MC1").get("count").getAsString()));
        // Deleting the second shop's only line removes its group, so one group remains.
        line(activity, 1, 0).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> cart(activity).getGroupCount() == 1);
        assertNull(cartRow(server, "MC3"));
        activity.findViewById(R.id.tv_edit).performClick();

        ViewGroup list = activity.findViewById(R.id.expandableListView);
        // The group view is built fresh, like line's rows. Selecting it updates the button label,
        // which the next line checks.
        cart(activity).getGroupView(0, true, null, list).findViewById(R.id.iv_select_group).performClick();
        assertEquals("结算(4)", text(activity, R.id.tv_go_pay));
        activity.findViewById(R.id.tv_go_pay).performClick();
        NaviActivity order = (NaviActivity) follow(activity);
        assertTrue(page(order) instanceof ConfirmCarOrderFra);
        waitFor(() -> text(order, R.id.tv_info).contains("张三"));
        assertEquals("¥99.60", text(order, R.id.tv_price_total));
        order.findViewById(R.id.tv_goPay).performClick();
        // peekNextStartedActivity leaves the start queued, so follow can still take it once the
        // order is placed.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);

        NaviActivity pay = (NaviActivity) follow(order);
        assertTrue(page(pay) instanceof PayFra);
        // The page shows a wallet balance of 100.00. Paying 99.60 from it through ll_qb leaves
        // 100.00 − 99.60 = 0.40, which is checked below.
        waitFor(() -> text(pay, R.id.tv_yve).contains("100.00"));
        pay.findViewById(R.id.ll_qb).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Read before the result page asks for the order's red packet (its shop's rule gives one).
        assertEquals("0.40", MallTestSupport.user(server, "1001").get("balance").getAsString());
        assertTrue(page((NaviActivity) follow(pay)) instanceof PaySuccessFra);
        // Paying empties the stored cart, and the first stored order holds the two checked-out
        // lines.
        assertEquals(0, server.store().getAsJsonArray("mallorders_carts").size());
        JsonArray orders = server.store().getAsJsonArray("mallorders_orders");
        assertEquals(2, orders.get(0).getAsJsonObject().getAsJsonArray("orderItem").size());
        // The paid lines are gone from the cart page too.
        waitFor(() -> cart(activity).getGroupCount() == 0);
    }

    /** Checkout needs chosen goods, of one shop only. */
    @Test
    public void checksOutOneShopAtATime() throws Exception {
        MallTestSupport.setUp(true);
        MainActivity activity = cartTab(2);
        // With nothing selected, checkout shows a toast and stops.
        activity.findViewById(R.id.tv_go_pay).performClick();
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        // Selecting all takes lines of both shops, which checkout refuses; the null start below
        // shows that no page opened.
        activity.findViewById(R.id.iv_select_all).performClick();
        assertEquals("结算(4)", text(activity, R.id.tv_go_pay));
        activity.findViewById(R.id.tv_go_pay).performClick();
        assertEquals("一次只能结算一个店铺", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** "加入购物车" on a goods' detail adds the picked spec to the cart's line of that spec. */
    @Test
    public void addsAGoodsToTheCart() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity detail = open(ComGoodsDetailFra.class, bundle("id", "p2"));
        waitFor(() -> "芒果干200g".equals(text(detail, R.id.tv_goodName)));
        detail.findViewById(R.id.tv_addCar).performClick();
        // The spec picker is a popup window, read as the application's latest one. Its first spec
        // chip is picked before buying.
        View sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) sku.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        sku.findViewById(R.id.tv_goods_buy).performClick();
        // MC1's count goes to 3 and the store still holds three lines, so the pick was added to
        // the existing line of that spec rather than as a new line.
        waitFor(() -> "3".equals(cartRow(server, "MC1").get("count").getAsString()));
        assertEquals(3, server.store().getAsJsonArray("mallorders_carts").size());
    }
}
