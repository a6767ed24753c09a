/*
 * Robolectric tests for the goods detail fragment, run against the stub server. They open it with
 * a goods id and wait for its name to load. They cover keeping the goods and following its shop,
 * the full comment list, and the login gate for a logged-out user. They also cover the spec popup
 * that feeds the order page's arguments and the hand-off of its web detail page for a single local
 * reload.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.activity.ShopDetailActivity;
import com.dorrivik.qlyigou1.ui.fragment.buy.ConfirmOrderFra;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ComGoodsDetailFraTest {

    /**
     * Reads a TextView's text by id; any other view type fails the cast.
     */
    private static String text(NaviActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A goods' detail: its data, shop and first comments; keeping it and following its shop are stored. */
    @Test
    public void showsAGoodsAndKeepsIt() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity detail = open(ComGoodsDetailFra.class, bundle("id", "p1"));
        // Waiting for the goods name shows the detail has loaded before the other fields are
        // checked.
        waitFor(() -> "每日坚果礼盒".equals(text(detail, R.id.tv_goodName)));
        assertEquals("¥59.90", text(detail, R.id.tv_goodPrice));
        assertEquals("鲜果坊", text(detail, R.id.tv_shopName));
        // The first comment block fills after the goods data, so it gets its own wait.
        waitFor(() -> "小李".equals(text(detail, R.id.tv_name1)));

        detail.findViewById(R.id.ll_collect).performClick();
        // Keeping the goods is confirmed by a toast; the store is checked only after both actions
        // have shown their result.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.tv_attent).performClick();
        waitFor(() -> "已关注".equals(text(detail, R.id.tv_attent)));
        JsonObject user = MallTestSupport.user(server, "1001");
        // The user's stored lists are matched by substring on their JSON text, so the check proves
        // only that p1 and s1 appear.
        assertTrue(user.getAsJsonArray("mall_collect_products").toString().contains("p1"));
        assertTrue(user.getAsJsonArray("mall_collect_shops").toString().contains("s1"));

        detail.findViewById(R.id.tv_toshop).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        // The shop page is a separate activity, and it gets the shop id as the string extra "id".
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s1", shop.getStringExtra("id"));
    }

    /** "更多评价" lists every comment of the goods. */
    @Test
    public void opensAllComments() throws Exception {
        MallTestSupport.setUp(true);
        NaviActivity detail = open(ComGoodsDetailFra.class, bundle("id", "p1"));
        waitFor(() -> "每日坚果礼盒".equals(text(detail, R.id.tv_goodName)));
        detail.findViewById(R.id.tv_moreComment).performClick();
        NaviActivity comments = (NaviActivity) follow(detail);
        RecyclerView list = comments.findViewById(R.id.mRecyclerView);
        // The stub goods p1 has three comments, and all of them are listed.
        waitFor(() -> MallTestSupport.rows(list) == 3);
        assertEquals("商品评价", comments.titleTv.getText().toString());
    }

    @Test
    public void keepingNeedsALogin() throws Exception {
        // With no logged-in user, keeping the goods starts the login activity instead of storing
        // anything.
        MallTestSupport.setUp(false);
        NaviActivity detail = open(ComGoodsDetailFra.class, bundle("id", "p1"));
        waitFor(() -> "每日坚果礼盒".equals(text(detail, R.id.tv_goodName)));
        detail.findViewById(R.id.ll_collect).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** "立即购买": a spec in stock must be picked (a sold-out one is refused), then the order page opens with it. */
    @Test
    public void buysAPickedSpec() throws Exception {
        MallTestSupport.setUp(true);
        NaviActivity detail = open(ComGoodsDetailFra.class, bundle("id", "p1"));
        waitFor(() -> "每日坚果礼盒".equals(text(detail, R.id.tv_goodName)));
        detail.findViewById(R.id.tv_goBuy).performClick();
        // The spec picker is a popup window, so its content is read from the latest popup the
        // application shadow knows of.
        View sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sku.findViewById(R.id.tv_goods_buy).performClick();
        // Buying with no spec picked is refused with a toast.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        ViewGroup specs = sku.findViewById(R.id.id_flowlayout);
        // Tag 1 is out of stock, so picking it shows a sold-out toast, and the buy that follows
        // still needs tag 0.
        specs.getChildAt(1).performClick();
        assertEquals("该商品已卖完！", ShadowToast.getTextOfLatestToast());
        specs.getChildAt(0).performClick();
        sku.findViewById(R.id.tv_goods_buy).performClick();

        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderFra.class, order.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        Bundle args = order.getBundleExtra(NaviActivity.EXTRA_ARGS);
        assertEquals("p1-1", args.getString("skuId"));
        // Count is passed as an int, defaulting to one piece.
        assertEquals(1, args.getInt("count"));
        assertEquals("s1", args.getString("shopId"));
    }

    /** Two specs sharing a name show as one tag; the next tag still orders its own spec, at its price (the detail has no productType). */
    @Test
    public void buysTheSpecOfThePickedTag() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // The stub data is changed while the store's lock is held, and before the page is opened,
        // so the page loads the changed goods.
        synchronized (server.store()) {
            JsonObject p1 = server.store().getAsJsonArray("mall_products").get(0).getAsJsonObject();
            // Dropping productType makes the detail run its branch for goods without that field.
            p1.remove("productType");
            JsonArray skus = p1.getAsJsonArray("skuList");
            // Giving sku 1 the same name as sku 0 folds the two into one tag, so tag index 1
            // becomes the added p1-3 and not the second sku.
            skus.get(1).getAsJsonObject().addProperty("skuName", "标准装");
            skus.get(1).getAsJsonObject().addProperty("skuStock", "5");
            skus.add(JsonParser.parseString("{\"skuId\":\"p1-3\",\"skuName\":\"礼盒装\",\"skuPrice\":\"99.00\",\"skuStock\":\"9\"}"));
        }
        NaviActivity detail = open(ComGoodsDetailFra.class, bundle("id", "p1"));
        waitFor(() -> "每日坚果礼盒".equals(text(detail, R.id.tv_goodName)));
        detail.findViewById(R.id.tv_goBuy).performClick();
        View sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) sku.findViewById(R.id.id_flowlayout)).getChildAt(1).performClick();
        sku.findViewById(R.id.tv_goods_buy).performClick();

        Bundle args = shadowOf(detail).getNextStartedActivity().getBundleExtra(NaviActivity.EXTRA_ARGS);
        assertEquals("p1-3", args.getString("skuId"));
        // The price sent to the order page is the spec's own 99.00, not the goods' 59.90.
        assertEquals("99.00", args.getString("goodsPrice"));
    }

    /** The goods' detail page (mixed content in compatibility mode) is handed over for a local reload once, on the main thread; the reloaded page is not handed over again. */
    @Test
    public void reloadsTheDetailPageOnce() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // The url only has to match what the web view loads; nothing is fetched from it.
        String url = "https://example.com/p1.html";
        synchronized (server.store()) {
            // Product index 0 is p1.
            server.store().getAsJsonArray("mall_products").get(0).getAsJsonObject().addProperty("url", url);
        }
        NaviActivity detail = open(ComGoodsDetailFra.class, bundle("id", "p1"));
        WebView web = detail.findViewById(R.id.webView);
        waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        // The web view must allow mixed content in compatibility mode.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        // The shared assertion gets the page's showSource, taken from the JavaScript interface
        // registered as "local_obj", and checks that the reload happens once.
        MallTestSupport.assertReloadedOnce(web, url,
                ((ComGoodsDetailFra.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("local_obj"))::showSource);
    }
}
