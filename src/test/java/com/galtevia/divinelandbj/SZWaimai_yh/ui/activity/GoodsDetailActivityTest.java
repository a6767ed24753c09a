/*
 * Follows a dish from the shop screen into its detail screen and exercises the cart there.
 * fromShop opens shop 2001, taps the dish's row and returns the intent the shop screen started, so
 * the detail screen gets the same extras as in the app. The test then checks the dish's comments
 * and name, the minimum-order toast, the price and the stored cart count as items are added, the
 * checkout intent, and the refusal once the cart is empty again.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.findText;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tall screen: the shop's goods list lies below its header and tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class GoodsDetailActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ShopTestSupport.locate();
    }

    /** The intent the shop screen sends for a tap on the goods row. */
    private static Intent fromShop(String goods) throws Exception {
        // Shop 2001 is the shop whose goods include the dish looked up by name below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", "2001");
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        View root = shop.getWindow().getDecorView();
        waitFor(() -> shows(root, goods));
        View row = findText(root, goods);
        // Climbs from the text view to the list row itself, the direct child of the RecyclerView,
        // because the row holds the click that opens the detail screen.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The started intent is returned instead of launching the detail screen, so each test
        // builds that screen itself from the real extras.
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    @Test
    public void goodsDetailShowsItsCommentsAddsToTheCartAndChecksOut() throws Exception {
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, fromShop("Beef Noodles")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "Great noodles"));
        assertEquals("Beef Noodles", activity.tv_goods_name.getText().toString());

        // One tap adds one item to the cart.
        activity.iv_add.performClick();
        assertEquals("1", activity.tv_num.getText().toString());
        activity.tv_submit.performClick();
        // One dish costs 19.00, as two cost 38.00 below, so the order falls short of its minimum
        // by 1.00 and checkout is refused.
        assertEquals("还差1.00¥ 起送", ShadowToast.getTextOfLatestToast());

        activity.iv_add.performClick();
        assertEquals("¥ 38.00", activity.tv_price.getText().toString());
        // The cart is kept in the local database by goods id, and two taps stored a count of 2 for
        // dish 4001.
        assertEquals(2, DbUtil.getGoodsCountByGoodsId("4001"));
        activity.tv_submit.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCheckActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout intent carries the shop's id and name from the screen the dish came from.
        assertEquals("2001", checkout.getStringExtra("id"));
        assertEquals("Noodle House", checkout.getStringExtra("name"));

        activity.iv_jian.performClick();
        // Two decrements take the count from 2 back to 0, emptying the cart.
        activity.iv_jian.performClick();
        assertEquals(0, DbUtil.getGoodsCountByGoodsId("4001"));
        activity.tv_submit.performClick();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
    }
}
