/*
 * Covers group buys from ordering through the user's group list. buyGroup goes through the
 * confirm-order page and the wallet payment and returns the success page. Each test then opens the
 * group list, moves its pager to a tab with list, and reads a row. Tab 0 holds groups still
 * gathering members and tab 1 full ones. The stub server's store is read directly for the balance,
 * orders and members, and the second test edits the members array to make a group full before
 * trying to join it.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.buy.ConfirmOrderFra;
import com.dorrivik.qlyigou1.ui.fragment.buy.GroupBuySuccessFra;
import com.dorrivik.qlyigou1.ui.fragment.order.ComOrderDetailFra;
import com.dorrivik.qlyigou1.ui.fragment.order.PinOrderDetailFra;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TuanPinFraTest {

    private static String text(NaviActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Orders the group buy from the order page (opened with the bundle the goods page gives: a
     * group to join, or none to start one) and pays it from the wallet.
     */
    private static NaviActivity buyGroup(String grouponId) throws Exception {
        // Common arguments for a group order of the item priced 29.90 in shop s2; only the
        // join-or-start key below differs.
        Bundle args = bundle("tag", "group", "goodsName", "拼团抽纸24包", "goodsPrice", "29.90", "shopName", "日用百货",
                "goodsSku", "", "shopId", "s2", "productType", "1");
        // A grouponId joins that existing group; without one, the productId asks for a new group
        // of that product.
        if (grouponId != null) {
            args.putString("grouponId", grouponId);
        } else {
            args.putString("productId", "p8");
        }
        NaviActivity order = open(ConfirmOrderFra.class, args);
        // The address line holding the seeded name shows the page has loaded its data before
        // paying.
        waitFor(() -> text(order, R.id.tv_info).contains("张三"));
        order.findViewById(R.id.tv_goPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        NaviActivity pay = (NaviActivity) follow(order);
        // The pay page shows the wallet balance, 100.00 here, once loaded; the 29.90 order brings
        // it to 70.10.
        waitFor(() -> text(pay, R.id.tv_yve).contains("100.00"));
        // Picks the wallet as the way to pay before submitting.
        pay.findViewById(R.id.ll_qb).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        NaviActivity done = (NaviActivity) follow(pay);
        assertTrue(page(done) instanceof GroupBuySuccessFra);
        return done;
    }

    /** The list of the page of this tab, once the pager made it. */
    private static RecyclerView list(TuanPinFra groups, int tab) throws Exception {
        // The pager creates a tab's page only when needed, so the test switches to the tab and
        // waits before the page's view exists.
        groups.vpOrder.setCurrentItem(tab);
        waitFor(() -> pageOf(groups, tab) != null);
        return pageOf(groups, tab).getView().findViewById(R.id.mRecyclerView);
    }

    private static Fragment pageOf(TuanPinFra groups, int tab) {
        // The tag a FragmentPagerAdapter gives its pages, made of the pager id and the position; a
        // page counts only once its view is made, so null means keep waiting.
        Fragment f = groups.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order + ":" + tab);
        return f != null && f.getView() != null ? f : null;
    }

    private static String row(RecyclerView list, int id) {
        // Reads from the item at adapter position 1; every caller has first waited for exactly one
        // row, and that row is read there rather than at 0.
        return ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(id)).getText().toString();
    }

    /** Joining a group with one place left fills it up: it shows under 拼团成功, and its order opens. */
    @Test
    public void joiningTheLastPlaceFillsTheGroup() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity done = buyGroup("g1");
        assertEquals("70.10", MallTestSupport.user(server, "1001").get("balance").getAsString());
        done.findViewById(R.id.tv_result_btn).performClick();
        Fragment paid = page((NaviActivity) follow(done));
        assertTrue(paid instanceof ComOrderDetailFra);
        JsonArray orders = server.store().getAsJsonArray("mallorders_orders");
        // The result button opens the detail of the order just placed, which is the last order in
        // the store.
        assertEquals(orders.get(orders.size() - 1).getAsJsonObject().get("orderId").getAsString(),
                paid.getArguments().getString("orderId"));

        NaviActivity page = open(TuanPinFra.class, new Bundle());
        assertEquals("我的拼团", page.titleTv.getText().toString());
        TuanPinFra groups = (TuanPinFra) page(page);
        assertEquals("拼团成功", groups.tabOrder.getTabAt(1).getText().toString());
        RecyclerView open = list(groups, 0);
        // The filled group leaves no group in progress, so tab 0 is empty and tab 1 holds the
        // group with all three places taken.
        waitFor(() -> MallTestSupport.rows(open) == 0);
        RecyclerView full = list(groups, 1);
        waitFor(() -> MallTestSupport.rows(full) == 1);
        assertTrue(row(full, R.id.tv_line_sub).contains("已拼3/3人"));
        assertEquals("¥29.90", row(full, R.id.tv_line_right));

        full.findViewHolderForAdapterPosition(1).itemView.performClick();
        NaviActivity detail = (NaviActivity) follow(page);
        assertTrue(page(detail) instanceof PinOrderDetailFra);
        // Tapping the row passes type 1 to the detail page, which then shows the 拼团成功 state with
        // the total.
        assertEquals("1", page(detail).getArguments().getString("type"));
        waitFor(() -> text(detail, R.id.tv_result_text).contains("合计 ¥29.90"));
        assertTrue(text(detail, R.id.tv_result_text).startsWith("拼团成功"));
    }

    /** A group the user starts waits under 拼团中 with one member; a full group takes no one more. */
    @Test
    public void startsAGroupAndRefusesAFullOne() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        buyGroup(null);
        NaviActivity page = open(TuanPinFra.class, new Bundle());
        RecyclerView open = list((TuanPinFra) page(page), 0);
        waitFor(() -> MallTestSupport.rows(open) == 1);
        // A newly started group counts only the buyer.
        assertTrue(row(open, R.id.tv_line_sub).contains("拼团中  已拼1/3人"));

        // Adding a third member to g1, which one join filled in the first test, makes it full
        // before this user tries to join.
        JsonArray members = server.store().getAsJsonArray("mallgroup_members");
        JsonObject third = new JsonObject();
        third.addProperty("grouponId", "g1");
        third.addProperty("uid", "2006");
        third.addProperty("orderId", "");
        members.add(third);
        int orders = server.store().getAsJsonArray("mallorders_orders").size();
        NaviActivity order = open(ConfirmOrderFra.class, bundle("tag", "group", "grouponId", "g1", "goodsPrice", "29.90",
                "shopId", "s2", "productType", "1"));
        waitFor(() -> text(order, R.id.tv_info).contains("张三"));
        order.findViewById(R.id.tv_goPay).performClick();
        // The tap shows a loading dialog at once; its closing marks the server's answer.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal starts no pay page and adds no order.
        assertEquals(null, shadowOf(order).peekNextStartedActivity());
        assertEquals(orders, server.store().getAsJsonArray("mallorders_orders").size());
    }
}
