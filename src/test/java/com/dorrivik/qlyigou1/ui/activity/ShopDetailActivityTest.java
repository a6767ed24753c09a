/*
 * Tests the shop detail activity against the stub server, starting it as the mall does. launch
 * sends the start through ActivitySwitcher, takes the resulting intent off the application shadow,
 * builds the activity from that intent and waits for its three tabs. After clicks, the tests also
 * read the server's JSON store, checking the server-side effect and not only the screen.
 */
package com.dorrivik.qlyigou1.ui.activity;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.ui.fragment.search.HomeSearchFra;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    /** Started as the mall starts it: ActivitySwitcher.start with the shop's "id". */
    private static ShopDetailActivity launch(String shopId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivitySwitcher.start(app, ShopDetailActivity.class, bundle("id", shopId));
        // Using the intent ActivitySwitcher built means its packing of the "id" extra is
        // exercised, not a hand-made intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TabLayout) shop.findViewById(R.id.tab_layout)).getTabCount() == 3);
        return shop;
    }

    /** The shop, its tabs (its new goods), following it, and its search. */
    @Test
    public void showsAShopAndFollowsIt() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        ShopDetailActivity shop = launch("s1");
        assertEquals("鲜果坊", ((TextView) shop.findViewById(R.id.tv_shopName)).getText().toString());
        // "12粉丝" reflects the stored collectCount of 12; following the shop below must raise it to
        // 13 on the server.
        assertEquals("12粉丝", ((TextView) shop.findViewById(R.id.tv_fans)).getText().toString());

        ((ViewPager) shop.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 fills from its own request; two goods of shop s1 are expected.
        waitFor(() -> MallTestSupport.rows(shop.findViewById(R.id.mRecyclerView)) == 2);

        shop.findViewById(R.id.tv_attent).performClick();
        // The button text changes only after the server replies, so it is polled before the store
        // is read.
        waitFor(() -> "已关注".equals(((TextView) shop.findViewById(R.id.tv_attent)).getText().toString()));
        assertEquals(13, server.store().getAsJsonArray("mall_shops").get(0).getAsJsonObject().get("collectCount").getAsInt());

        shop.findViewById(R.id.tv_search).performClick();
        Intent search = shadowOf(shop).getNextStartedActivity();
        assertEquals(HomeSearchFra.class, search.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        // The search page receives the shop's id under the key shopId in its args.
        assertEquals("s1", search.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("shopId"));
    }

    /** "领券": a coupon is taken once; the last one of a kind runs out for others. */
    @Test
    public void takesAShopCouponOnce() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        ShopDetailActivity shop = launch("s1");
        shop.findViewById(R.id.tv_lingquan).performClick();
        // follow builds the activity the shop just started; the coupon list is the root view of
        // that page's fragment.
        NaviActivity tickets = (NaviActivity) follow(shop);
        ListView list = (ListView) MallTestSupport.page(tickets).getView();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // populateItems lays out the ListView's rows so that getChildAt returns real views;
        // without it the children are missing.
        shadowOf(list).populateItems();
        list.getChildAt(1).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on the same coupon is refused by the server, so the user ends with one
        // coupon.
        list.getChildAt(1).performClick();
        waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().getAsJsonArray("mall_user_coupons").size());
        // Coupon index 1 is the one tapped; a single take leaves 0 of it.
        assertEquals(0, server.store().getAsJsonArray("mall_shop_coupons").get(1).getAsJsonObject().get("left").getAsInt());
    }

    /** "地址" offers the map apps; without Amap installed its store page opens. */
    @Test
    public void addressOffersMapApps() throws Exception {
        MallTestSupport.setUp(true);
        ShopDetailActivity shop = launch("s1");
        shop.findViewById(R.id.tv_address).performClick();
        PopupWindow maps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        maps.getContentView().findViewById(R.id.btn_gd).performClick();
        Intent store = shadowOf(shop).getNextStartedActivity();
        assertEquals("market://details?id=com.autonavi.minimap", store.getDataString());
    }
}
