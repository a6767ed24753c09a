/*
 * Tests the promotion reward screen and the goods delivery it leads to, against the stub server's
 * promotion data. setUp keeps the first promotion_rewards entry as reward, which tests change
 * before loading and read after the server answers. openLoaded waits for the invitee count, and
 * pickAddress feeds the default address A1 back to the delivery screen as the address list's
 * result. A delivery either lowers the reward's goods count and adds an order, or is refused when
 * nothing is left.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PopularizeRewardActivityTest {
    private StubServer server;
    private JsonObject reward;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // Gson's get returns the stored object itself, so edits here change what the server
        // answers and its later updates show here.
        reward = server.store().getAsJsonArray("promotion_rewards").get(0).getAsJsonObject();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The user's default address A1 in the orders area's rows (added when that area has not stored
     * it), so the address the screen looks up itself and the one picked here are the same.
     */
    private BaseResultBean.DataListBean defaultAddress() {
        // Creates the orders area's address list when the store has none yet.
        if (!server.store().has("orders_addresses")) {
            server.store().add("orders_addresses", new JsonArray());
        }
        JsonArray addresses = server.store().getAsJsonArray("orders_addresses");
        // Returns the stored A1 when present, so repeated calls never add a second copy.
        for (JsonElement e : addresses) {
            if ("A1".equals(e.getAsJsonObject().get("addressId").getAsString())) {
                return new Gson().fromJson(e, BaseResultBean.DataListBean.class);
            }
        }
        // Otherwise adds A1 for the seeded user 1001, marked as default.
        JsonObject a1 = new Gson().fromJson("{addressId:'A1',uid:'1001',name:'张三',sex:'1',mobile:'13800000000',"
                + "city:'深圳市',town:'福田区',address:'福中三路1号',isdefault:'1'}", JsonObject.class);
        addresses.add(a1);
        return new Gson().fromJson(a1, BaseResultBean.DataListBean.class);
    }

    /** Picks the address on the address list the screen opens. */
    private void pickAddress(OrderRewardDeliverGoodsActivity deliver) {
        BaseResultBean.DataListBean address = defaultAddress();
        deliver.findViewById(R.id.tv_address).performClick();
        // The address list is started for result, and that same intent is answered with result
        // code 168 and the address under "bean".
        Intent pick = shadowOf(deliver).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(deliver).receiveResult(pick, 168, new Intent().putExtra("bean", address));
    }

    private PopularizeRewardActivity openLoaded() throws Exception {
        PopularizeRewardActivity activity = Robolectric.buildActivity(PopularizeRewardActivity.class).setup().get();
        // The invitee count reading 3 marks the screen as loaded.
        waitFor(() -> "推广用户：3人".equals(text(activity, R.id.tv_popularize_people_num)));
        return activity;
    }

    /**
     * The invitees, shops, reward goods and team performance come from the store; the code is
     * copied, and the orders and the rules open.
     */
    @Test
    public void showsTheInviteesAndRewardAndCopiesTheInviteCode() throws Exception {
        // User_Code is static and is set before opening, so the share button copies INV1001.
        AppConfig.User_Code = "INV1001";
        PopularizeRewardActivity activity = openLoaded();
        assertEquals("推广商家：1家", text(activity, R.id.tv_popularize_shop_num));
        assertEquals("电饭煲", text(activity, R.id.tv_content_reward));
        assertEquals("团队业绩：¥88.50", text(activity, R.id.tv_content_team_performance));
        assertEquals("去激活", text(activity, R.id.tv_activation));

        // The share button puts the invite code on the clipboard as the first item of its primary
        // clip.
        activity.findViewById(R.id.share_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.tv_order).performClick();
        assertEquals(OrderPopularizeRewardListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.title_right).performClick();
        Intent rule = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rule.getComponent().getClassName());
        // The rules button opens a web page whose url ends in agreementClass=8.
        assertTrue(rule.getStringExtra("url").endsWith("agreementClass=8"));
    }

    /** The reward goods go to the chosen address: the count leaves the reward and the order is listed. */
    @Test
    public void rewardGoodsAreSentToTheChosenAddressAndListed() throws Exception {
        PopularizeRewardActivity reward = openLoaded();
        // With goods left, the send button starts the delivery screen with the goods name and a
        // count of 2.
        reward.findViewById(R.id.tv_send_out_goods).performClick();
        Intent send = shadowOf(reward).getNextStartedActivity();
        OrderRewardDeliverGoodsActivity deliver = Robolectric.buildActivity(OrderRewardDeliverGoodsActivity.class, send)
                .setup().get();
        assertEquals("电饭煲", text(deliver, R.id.tv_goods_name));
        assertEquals("数量：x2", text(deliver, R.id.tv_goods_num));

        pickAddress(deliver);
        deliver.findViewById(R.id.tv_submit).performClick();
        waitFor(deliver::isFinishing);
        // The submit lowers the stored goodNum from 2 to 0, read through the shared reward object.
        assertEquals("0", this.reward.get("goodNum").getAsString());

        // The finished delivery screen has started the order list.
        Intent list = shadowOf(deliver).getNextStartedActivity();
        OrderPopularizeRewardListActivity orders = Robolectric.buildActivity(OrderPopularizeRewardListActivity.class, list)
                .setup().get();
        RecyclerView rows = orders.findViewById(R.id.xrecyclerview);
        // Waits until CouponsViews.rows counts 2 for the goods name, since the new order is added
        // to the one already stored.
        waitFor(() -> CouponsViews.rows(rows, "电饭煲") == 2);
        CouponsViews.row(rows, "数量：x2").performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        PopularizeRewardOrderDetailsActivity details = Robolectric
                .buildActivity(PopularizeRewardOrderDetailsActivity.class, detail).setup().get();
        // The details page shows the delivery address and the contact's name with mobile, taken
        // from A1.
        waitFor(() -> CouponsViews.text(details.getWindow().getDecorView(), "福中三路1号") != null);
        assertTrue(CouponsViews.text(details.getWindow().getDecorView(), "张三 13800000000") != null);
    }

    /** With no goods to claim the button only says so, and the server refuses a claim of goods already sent. */
    @Test
    public void goodsNotThereAreNotSent() throws Exception {
        // With the count at 0 before loading, the send button only toasts and starts nothing.
        reward.addProperty("goodNum", "0");
        PopularizeRewardActivity activity = openLoaded();
        activity.findViewById(R.id.tv_send_out_goods).performClick();
        assertEquals("没有可以发货的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // An intent that still claims 2 goods, as a screen opened before the count fell would
        // hold.
        Intent stale = new Intent().putExtra("goodName", "电饭煲").putExtra("goodNum", "2");
        OrderRewardDeliverGoodsActivity deliver = Robolectric.buildActivity(OrderRewardDeliverGoodsActivity.class, stale)
                .setup().get();
        pickAddress(deliver);
        // Resets the toasts so the earlier identical toast cannot end the wait at once.
        ShadowToast.reset();
        deliver.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ShadowToast.showedToast("没有可以发货的商品"));
        assertTrue(!deliver.isFinishing());
        // The refused claim adds no order, so promotion_orders keeps its single stored entry.
        assertEquals(1, server.store().getAsJsonArray("promotion_orders").size());
    }
}
