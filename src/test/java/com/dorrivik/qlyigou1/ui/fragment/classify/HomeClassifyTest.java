/*
 * Robolectric test that browses from the category grid to one goods' detail, using the logged-in
 * stub server. It opens the category grid, taps the first category and follows the started goods
 * list. It then sorts the list by sales and checks that tapping a row starts the detail fragment
 * with that goods' id. firstTitle reads the top goods title from the list rows that are laid out.
 */
package com.dorrivik.qlyigou1.ui.fragment.classify;

import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeClassifyTest {

    @Before
    public void setUp() {
        // Each test starts with a fresh stub server and a logged-in user.
        MallTestSupport.setUp(true);
    }

    /** Categories -> a sub-category -> its goods (sorted by sales on 销量) -> a goods' detail. */
    @Test
    public void browsesACategoryToAGoods() throws Exception {
        NaviActivity classify = open(HomeClassify.class, new Bundle());
        // Before the fragment's views and adapter exist, the grid or its adapter can still be
        // null, so both are checked before counting the two stub categories.
        waitFor(() -> {
            GridView cells = classify.findViewById(R.id.gv);
            return cells != null && cells.getAdapter() != null && cells.getAdapter().getCount() == 2;
        });
        GridView cells = classify.findViewById(R.id.gv);
        shadowOf(cells).performItemClick(0);

        NaviActivity goods = (NaviActivity) follow(classify);
        // The goods list takes the first category's title.
        assertEquals("休闲零食", goods.titleTv.getText().toString());
        XRecyclerView list = goods.findViewById(R.id.mRecyclerView);
        waitFor(() -> MallTestSupport.rows(list) >= 2);
        // ll_xl is the sales sort; the wait below passes only once the expected goods is at the
        // top.
        goods.findViewById(R.id.ll_xl).performClick();
        waitFor(() -> "芒果干200g".equals(firstTitle(list)));

        // Position 1 is expected to hold the goods sorted first, p2; its detail is started with
        // the goods fragment and the id in its args.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(ComGoodsDetailFra.class, detail.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("p2", detail.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("id"));
    }

    /**
     * Returns the title of the first laid-out child that has a goods title view and skips children
     * without one; it returns null when none has one, which keeps waitFor polling.
     */
    private static String firstTitle(XRecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_goods_title);
            if (title != null) {
                return title.getText().toString();
            }
        }
        return null;
    }
}
