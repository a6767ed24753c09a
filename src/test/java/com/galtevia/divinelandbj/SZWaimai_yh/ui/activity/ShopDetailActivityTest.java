/*
 * Exercises the shop page: opening it from the main screen's banner, the cart with its
 * minimum-order check, the cart sheet, the comments tab, footprints, favourites and a closed shop.
 * Cart state is read back in two places: the price label, and DbUtil, which holds the cart rows
 * for each shop id. Server effects are read from the stub store. The static open and tap helpers
 * wait for goods to load and for clicks to settle, so each test can go straight to its own checks.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.GoodsCartDialog;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A tall screen: the goods list lies below the shop's header and tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopDetailActivityTest {
    /**
     * The stub server; its store holds shops_footprints and shops_favourites, which the tests read
     * back.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ShopTestSupport.locate();
    }

    /** The shop's page as its list row opens it, once its goods show. */
    static ShopDetailActivity open(String id) throws Exception {
        // The "id" extra is the only input the page needs to load a shop.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", id);
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // "Beef Noodles" showing is taken as the sign that the goods list has loaded.
        waitFor(() -> ShopTestSupport.shows(activity.getWindow().getDecorView(), "Beef Noodles"));
        return activity;
    }

    static void tap(ShopDetailActivity activity, String goods, int id) throws Exception {
        // Finds the row by its goods name, then clicks the control with the given id inside that
        // row, such as iv_add or iv_jian.
        rowOf(activity.getWindow().getDecorView(), goods, id).findViewById(id).performClick();
        waitFor(() -> true);
    }

    @Test
    public void theStartScreensShopBannerOpensTheShop() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        cn.bingoogolapple.bgabanner.BGABanner banner = main.findViewById(R.id.banner);
        // The banner's first child is a ViewPager; the test waits until it has an adapter and at
        // least one page before clicking that first page.
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getAdapter() != null
                && ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getChildCount() > 0);
        ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, opened).setup().get();
        // The shop page built from the banner's Intent must load "Noodle House".
        waitFor(() -> "Noodle House".equals(shop.tv_shop_name.getText().toString()));
    }

    @Test
    public void goodsAddedToTheCartReachCheckoutOnceTheMinimumOrderIsMet() throws Exception {
        ShopDetailActivity activity = open("2001");
        assertEquals("Noodle House", activity.tv_shop_name.getText().toString());

        tap(activity, "Beef Noodles", R.id.iv_add);
        // One Beef Noodles makes the total "¥ 19.00".
        waitFor(() -> "¥ 19.00".equals(activity.tv_price.getText().toString()));
        activity.tv_submit.performClick();
        // The toast reports a shortfall of 1.00, so the minimum order is 19.00 + 1.00 = 20.00.
        assertEquals("还差1.00¥ 起送", ShadowToast.getTextOfLatestToast());
        // After the refused checkout, no screen may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(activity, "Lemon Tea", R.id.iv_add);
        // Adding a Lemon Tea raises the total to 26.00 (19.00 + 7.00), and DbUtil then holds two
        // cart rows for shop "2001".
        waitFor(() -> "¥ 26.00".equals(activity.tv_price.getText().toString()));
        assertEquals(2, DbUtil.getGoodsResultByShopId("2001").getCount());
        activity.tv_submit.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCheckActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("2001", checkout.getStringExtra("id"));
        // Checkout passes the shop's id and name, plus the goods_chf and goods_psf amounts, as
        // string extras.
        assertEquals("1.00", checkout.getStringExtra("goods_chf"));
        assertEquals("3.00", checkout.getStringExtra("goods_psf"));
        assertEquals("Noodle House", checkout.getStringExtra("name"));

        tap(activity, "Lemon Tea", R.id.iv_jian);
        waitFor(() -> "¥ 19.00".equals(activity.tv_price.getText().toString()));
        // Taking the tea back out lowers the total to 19.00, and its cart row is removed rather
        // than kept at a count of zero.
        assertEquals(1, DbUtil.getGoodsResultByShopId("2001").getCount());
    }

    @Test
    public void cartSheetListsTheCartChangesCountsAndChecksOut() throws Exception {
        ShopDetailActivity activity = open("2001");
        activity.iv_shop_cart.performClick();
        // With an empty cart, the cart button only shows a toast.
        assertEquals("购物车是空的", ShadowToast.getTextOfLatestToast());

        tap(activity, "Beef Noodles", R.id.iv_add);
        waitFor(() -> "¥ 19.00".equals(activity.tv_price.getText().toString()));
        activity.iv_shop_cart.performClick();
        GoodsCartDialog sheet = (GoodsCartDialog) ShadowDialog.getLatestDialog();
        View sheetRoot = sheet.getWindow().getDecorView();
        waitFor(() -> ShopTestSupport.shows(sheetRoot, "Beef Noodles"));
        // The sheet's add button works on the same cart as the page: one more Beef Noodles gives 2
        // × 19.00 = 38.00 in both the sheet and the page.
        rowOf(sheetRoot, "Beef Noodles", R.id.iv_add).findViewById(R.id.iv_add).performClick();
        waitFor(() -> ShopTestSupport.shows(sheetRoot, "¥ 38.00")
                && "¥ 38.00".equals(activity.tv_price.getText().toString()));
        // The page's own row count also reads "2", so a change made in the sheet reaches the
        // page's list.
        assertEquals("2", ((TextView) rowOf(activity.getWindow().getDecorView(), "Beef Noodles", R.id.tv_num)
                .findViewById(R.id.tv_num)).getText().toString());

        sheet.findViewById(R.id.tv_submit).performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCheckActivity.class.getName(), checkout.getComponent().getClassName());
    }

    @Test
    public void commentsTabShowsTheShopsCommentsAndOpensTheirPictures() throws Exception {
        ShopDetailActivity activity = open("2001");
        // Page 1 of the pager is the comments tab.
        activity.view_pager.setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> ShopTestSupport.shows(root, "Great noodles") && ShopTestSupport.shows(root, "Fine"));
        android.view.ViewGroup pictures = rowOf(root, "Great noodles", R.id.ll_img).findViewById(R.id.ll_img);
        // The "Great noodles" comment holds two picture views.
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Clicking the second picture opens the gallery at position 1, with the whole list of 2
        // URLs in the "url" extra.
        assertEquals(1, gallery.getIntExtra("position", -1));
        assertEquals(2, ((java.util.ArrayList<?>) gallery.getSerializableExtra("url")).size());
    }

    @Test
    public void visitLeavesAFootprintAndFavouriteTogglesOnTheServerAnswering168() throws Exception {
        ShopDetailActivity activity = open("2001");
        // Opening the page alone records a footprint, and its first entry carries shopid "2001".
        assertEquals("2001", server.store().getAsJsonArray("shops_footprints").get(0).getAsJsonObject().get("shopid").getAsString());
        activity.iv_collect.performClick();
        waitFor(() -> favourites("2001") == 1);
        // Adding the favourite sets the activity result to 168; a second tap removes it, and the
        // store count goes back to 0.
        assertEquals(168, shadowOf(activity).getResultCode());
        activity.iv_collect.performClick();
        waitFor(() -> favourites("2001") == 0);
    }

    @Test
    public void aClosedShopDisablesCheckout() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", "2003");
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // The closed shop "2003" has no goods to wait for, so the test waits until the state label
        // becomes visible.
        waitFor(() -> activity.tv_shop_state.getVisibility() == View.VISIBLE);
        assertFalse(activity.tv_submit.isEnabled());
    }

    /**
     * Counts the favourites in the store whose shopid equals the given id; returns 0 when there
     * are none.
     */
    private int favourites(String shopid) {
        int n = 0;
        for (JsonElement e : server.store().getAsJsonArray("shops_favourites")) {
            if (shopid.equals(e.getAsJsonObject().get("shopid").getAsString())) {
                n++;
            }
        }
        return n;
    }
}
