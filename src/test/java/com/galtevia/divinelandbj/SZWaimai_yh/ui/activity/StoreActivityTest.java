/*
 * Opens the store screen as the logged-in, located seeded user. It checks that checkout with
 * nothing chosen is refused, and that after one "Potato Chips" is added, checkout starts
 * OrderCheckActivity with the store's id and name as extras.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.rowOf;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ShopTestSupport.locate();
    }

    @Test
    public void storeGoodsGoToTheCartAndCheckout() throws Exception {
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Goods load from the stub server, so the test waits until "Potato Chips" is shown.
        waitFor(() -> shows(root, "Potato Chips"));
        activity.tv_submit.performClick();
        // With nothing chosen, checkout is refused with a toast.
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

        rowOf(root, "Potato Chips", R.id.iv_add).findViewById(R.id.iv_add).performClick();
        // One pack makes the total "¥ 7.50"; checkout is then accepted.
        waitFor(() -> "¥ 7.50".equals(activity.tv_price.getText().toString()));
        activity.tv_submit.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCheckActivity.class.getName(), checkout.getComponent().getClassName());
        // The "id" extra is compared as an exact string.
        assertEquals("3f3a004e173740329d11925a46faf201", checkout.getStringExtra("id"));
        assertEquals("Corner Store", checkout.getStringExtra("name"));
    }
}
