package com.dorrivik.qlyigou1.ui.fragment.shop;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.activity.ShopDetailActivity;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendShopListFraTest {

    /** The shops, nearest to the stored position first; a shop opens its page. */
    @Test
    public void listsShopsNearestFirst() throws Exception {
        MallTestSupport.setUp(true);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "lat", "22.5480");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "lng", "114.1200");
        NaviActivity page = open(RecommendShopListFra.class, new Bundle());
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        waitFor(() -> MallTestSupport.rows(list) == 3);
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("丽人美妆", ((TextView) first.findViewById(R.id.tv_shop_title)).getText().toString());
        first.performClick();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s3", shop.getStringExtra("id"));
    }
}
