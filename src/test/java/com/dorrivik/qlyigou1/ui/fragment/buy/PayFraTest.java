/*
 * Walks the mall's buying path on the stub server. orderPage opens goods p1, picks its first spec
 * in the SKU popup and follows to the order page; the tests then follow each started activity to
 * the pay page, the result page and onward. Results are checked on screen and in the server's JSON
 * store, where the user's balance, bills and orders change. Two tests skip the goods path and open
 * PayFra directly with orderId and amount in its args, on an order stored by addOrder.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.ChouJiangFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.view.ChoujiangDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayFraTest {

    /**
     * Throws if the id is not in that activity's layout, so a wrong page fails loudly instead of
     * comparing text.
     */
    private static String text(NaviActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The order page of a goods' picked spec, once it shows the address line expected. */
    private static NaviActivity orderPage(String address) throws Exception {
        NaviActivity detail = open(ComGoodsDetailFra.class, bundle("id", "p1"));
        waitFor(() -> "每日坚果礼盒".equals(text(detail, R.id.tv_goodName)));
        detail.findViewById(R.id.tv_goBuy).performClick();
        // The spec picker is a PopupWindow outside the activity's views, so it is fetched from the
        // application shadow. Its first flow-layout child is the spec later stored as p1-1.
        View sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) sku.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        sku.findViewById(R.id.tv_goods_buy).performClick();
        NaviActivity order = (NaviActivity) follow(detail);
        // The address line loads after the order page opens, so it is polled for the caller's
        // text: a name when addresses exist, or the no-address prompt when they don't.
        waitFor(() -> text(order, R.id.tv_info).contains(address));
        return order;
    }

    private static String balance(StubServer server) {
        // The balance is read as a string so that two-decimal values such as 40.10 are compared
        // exactly.
        return MallTestSupport.user(server, "1001").get("balance").getAsString();
    }

    /**
     * Buying now: the order is made, the wallet pays it and the payment result page opens; the
     * order reaches its shop's red packet rule (from 50.00), so 5.00 joins the wallet.
     */
    @Test
    public void buysAGoodsAndPaysFromTheWallet() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity order = orderPage("张三");
        order.findViewById(R.id.tv_goPay).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        NaviActivity pay = (NaviActivity) follow(order);
        assertTrue(page(pay) instanceof PayFra);
        assertEquals("¥59.90", text(pay, R.id.tv_price));
        waitFor(() -> text(pay, R.id.tv_yve).contains("100.00"));

        // ll_qb selects the wallet, and the pay tap comes after tv_yve shows 100.00, since a tap
        // before the balance is known pays nothing (see walletPayWaitsForTheBalance).
        pay.findViewById(R.id.ll_qb).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The wallet pays 100.00 − 59.90 = 40.10; the 5.00 red packet later gives 45.10.
        assertEquals("40.10", balance(server));
        NaviActivity done = (NaviActivity) follow(pay);
        assertTrue(page(done) instanceof PaySuccessFra);
        // The balance is re-read only after the red packet dialog shows, because 45.10 is expected
        // only by that point.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("¥5.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("45.10", balance(server));
        JsonArray bills = server.store().getAsJsonArray("malluser_bills");
        assertEquals("+5.00", bills.get(bills.size() - 1).getAsJsonObject().get("payPrice").getAsString());
        JsonArray orders = server.store().getAsJsonArray("mallorders_orders");
        JsonObject made = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("p1-1", made.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("skuId").getAsString());
        assertEquals("A1", made.get("addressId").getAsString());
        // Status 2 is the paid state, shown as "待发货" on the order detail; an unpaid order stays at
        // 1.
        assertEquals("2", made.get("status").getAsString());

        done.findViewById(R.id.tv_seeDetail).performClick();
        NaviActivity detail = (NaviActivity) follow(done);
        waitFor(() -> "¥59.90".equals(text(detail, R.id.tv_money)));
        assertEquals("待发货", text(detail, R.id.tv_state));
    }

    /**
     * A coupon that covers the price leaves ¥0.00: the wallet pays it once its balance is known,
     * and the free order earns no red packet.
     */
    @Test
    public void paysAFreeOrderFromTheWallet() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // The coupon from giveCoupon(server, "sc9", "60", "50") must cover the 59.90 price, as the
        // ¥0.00 asserted below shows.
        SelectTicketFraTest.giveCoupon(server, "sc9", "60", "50");
        NaviActivity order = orderPage("张三");
        Intent[] request = new Intent[1];
        // picker opens the coupon page and stores its request intent in request[0]. The result is
        // handed back by hand through receiveResult, since Robolectric does not pass results
        // between built activities by itself.
        NaviActivity picker = SelectTicketFraTest.picker(order, request, 1, 0);
        ((ListView) picker.findViewById(R.id.xCanUseRecyclerView)).getChildAt(0).performClick();
        shadowOf(order).receiveResult(request[0], 1, shadowOf(picker).getResultIntent());
        assertEquals("¥0.00", text(order, R.id.tv_price));
        order.findViewById(R.id.tv_goPay).performClick();
        // Idles the main looper so the click's posted work runs before the poll for the started
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);

        NaviActivity pay = (NaviActivity) follow(order);
        // There is no tap on the pay page: the 0.00 order is paid from the wallet once the balance
        // arrives.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        NaviActivity done = (NaviActivity) follow(pay);
        assertTrue(page(done) instanceof PaySuccessFra);
        JsonArray orders = server.store().getAsJsonArray("mallorders_orders");
        JsonObject made = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("0.00", made.get("orderAmount").getAsString());
        assertEquals("2", made.get("status").getAsString());
        // Waits for the showing dialog to close, then checks that the last dialog is not the red
        // packet AlertDialog; an unchanged 100.00 shows nothing was charged or credited.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("100.00", balance(server));
    }

    /** A wallet that does not cover the order pays nothing; WeChat and Alipay (BeeCloud) leave it unpaid. */
    @Test
    public void refusesAPaymentThatFails() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // 10.00 is below the 59.90 price, so the wallet tap is refused at once with a toast and
        // the stored balance is untouched.
        MallTestSupport.user(server, "1001").addProperty("balance", "10.00");
        NaviActivity order = orderPage("张三");
        order.findViewById(R.id.tv_goPay).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        NaviActivity pay = (NaviActivity) follow(order);
        waitFor(() -> text(pay, R.id.tv_yve).contains("10.00"));
        pay.findViewById(R.id.ll_qb).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("10.00", MallTestSupport.user(server, "1001").get("balance").getAsString());

        pay.findViewById(R.id.ll_wechat).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // No WeChat app is installed under Robolectric, so that route stops at a toast.
        assertEquals("您尚未安装微信或者安装的微信版本不支持", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The Alipay attempt fails asynchronously; only the toast's prefix is checked.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());
        JsonArray orders = server.store().getAsJsonArray("mallorders_orders");
        // Status 1 shows the order stayed unpaid after all three attempts.
        assertEquals("1", orders.get(orders.size() - 1).getAsJsonObject().get("status").getAsString());
    }

    /** Wallet chosen and paid before the balance is known: nothing is paid; once it is known the wallet pays. */
    @Test
    public void walletPayWaitsForTheBalance() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        addOrder(server, "w1");
        NaviActivity pay;
        // While this block holds the store, the stub server cannot answer. The first pay tap
        // therefore runs with no balance and must not charge, as the 100.00 below proves.
        synchronized (server.store()) { // the balance request is answered only after the tap
            pay = open(PayFra.class, bundle("orderId", "w1", "amount", "20.00"));
            pay.findViewById(R.id.ll_qb).performClick();
            pay.findViewById(R.id.btn_pay).performClick();
        }
        assertEquals("100.00", balance(server));

        waitFor(() -> text(pay, R.id.tv_yve).contains("100.00"));
        // The second tap, with 100.00 shown, charges 20.00: 100.00 − 20.00 = 80.00.
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("80.00", balance(server));
    }

    /** Stores an unpaid order of 20.00 by user 1001 at shop s1. */
    private static JsonObject addOrder(StubServer server, String orderId) {
        // The order is appended to the live store, so the server sees it on the next request. The
        // returned object is the one the store holds, which lets a test change its status later.
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("uid", "1001");
        order.addProperty("shopId", "s1");
        order.addProperty("status", "1");
        order.addProperty("orderAmount", "20.00");
        server.store().getAsJsonArray("mallorders_orders").add(order);
        return order;
    }

    /** Without an address the order is not sent. */
    @Test
    public void needsAnAddress() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // Index 1 is removed before index 0 so the second removal still finds its element; both
        // addresses go.
        server.store().getAsJsonArray("orders_addresses").remove(1);
        server.store().getAsJsonArray("orders_addresses").remove(0);
        NaviActivity order = orderPage("您还没有收货地址");
        order.findViewById(R.id.tv_goPay).performClick();
        assertEquals("请选择收货地址！", ShadowToast.getTextOfLatestToast());
        // The pay tap is refused before any request is sent, so no order is stored.
        assertEquals(0, server.store().getAsJsonArray("mallorders_orders").size());
        // ButterKnife takes clicks again once the main looper has run (its flag is shared by all pages).
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Goods of a shop can be paid in the shop: the page waits until the shop confirms the money;
     * the payment earns the shop's draws, drawn on the shop's wheel.
     */
    @Test
    public void paysInTheShop() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonObject order = addOrder(server, "off1");
        // GOODTYPE set to "1" in shared preferences is what this test relies on for the in-shop
        // option ll_xj to pay the order.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "GOODTYPE", "1");
        NaviActivity pay = open(PayFra.class, bundle("orderId", "off1", "amount", "20.00"));
        pay.findViewById(R.id.ll_xj).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        NaviActivity waiting = (NaviActivity) follow(pay);
        assertTrue(page(waiting) instanceof LoadingFra);
        // order is the same JsonObject that addOrder stored, so payType is read straight from the
        // server's state.
        assertEquals("cash", order.get("payType").getAsString());

        waiting.findViewById(R.id.tv_result_btn).performClick();
        // With the order still at status 1, the result button only toasts.
        waitFor(() -> "等待商家确认收款".equals(ShadowToast.getTextOfLatestToast()));
        // Setting status 2 on the stored order is the shop's confirmation; the next tap then opens
        // the result page.
        order.addProperty("status", "2");
        waiting.findViewById(R.id.tv_result_btn).performClick();
        waitFor(() -> shadowOf(waiting).peekNextStartedActivity() != null);
        NaviActivity done = (NaviActivity) follow(waiting);
        assertTrue(page(done) instanceof PaySuccessFra);
        ChoujiangDialog draws = null;
        // Keeps the last ChoujiangDialog among all dialogs shown, since other dialogs may be shown
        // around it.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            draws = d instanceof ChoujiangDialog ? (ChoujiangDialog) d : draws;
        }
        assertEquals("恭喜您获得2次抽奖机会", ((TextView) draws.findViewById(R.id.tv_choujiang_text)).getText().toString());
        draws.findViewById(R.id.tv_qcj).performClick();
        NaviActivity wheel = (NaviActivity) follow(done);
        assertTrue(page(wheel) instanceof ChouJiangFra);
        // Five draws are expected: the 3 the user starts with (as ChouJiangFraTest's "3次" shows)
        // plus the 2 just earned.
        waitFor(() -> "5次".equals(text(wheel, R.id.tv_times)));
        wheel.findViewById(R.id.go).performClick();
        waitFor(() -> "4次".equals(text(wheel, R.id.tv_times)));
        JsonArray records = server.store().getAsJsonArray("malluser_prize_records");
        // A draw on the shop's wheel records a prize of that shop, whose ids start with s1pz.
        assertTrue(records.get(records.size() - 1).getAsJsonObject().get("prizeId").getAsString().startsWith("s1pz"));
    }
}
