/*
 * Gives user 1001 a list of kept goods in the stub server, opens the page, and checks that the
 * first row opens ComGoodsDetailFra through NaviActivity with that goods' id.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyGoodsCollectFraTest {

    /** The goods the user keeps are listed; a row opens the goods' detail. */
    @Test
    public void listsKeptGoods() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonArray kept = new JsonArray();
        // p2 is added before p1, and the row at layout position 1 opens p2, which shows the list
        // keeps this order.
        kept.add("p2");
        kept.add("p1");
        MallTestSupport.user(server, "1001").add("mall_collect_products", kept);
        NaviActivity page = open(MyGoodsCollectFra.class, new Bundle());
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        waitFor(() -> MallTestSupport.rows(list) == 2);
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        // NaviActivity receives the fragment class as a serializable extra and its arguments as a
        // bundle extra, with the goods id under "id".
        assertEquals(ComGoodsDetailFra.class, detail.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("p2", detail.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("id"));
    }
}
