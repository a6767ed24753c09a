/*
 * Tests of the search entry page HomeSearchFra and the result list it opens. Each test types into
 * et_search and taps tv_search through the search helper. The entry page records the keyword as a
 * history tag and starts a results page. The tests reach that page with follow and poll its
 * RecyclerView. The @Before hook prepares the stub server before each test.
 */
package com.dorrivik.qlyigou1.ui.fragment.search;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.goods.GroupGoodsDetailFra;
import com.hhl.library.FlowTagLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchFraTest {

    @Before
    public void setUp() {
        MallTestSupport.setUp(true);
    }

    /**
     * The text is set before the tap so the click sees the keyword.
     */
    private static void search(NaviActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
    }

    /** A keyword opens the mall-wide results; a new keyword there reloads them; a goods opens by its type. */
    @Test
    public void searchesTheMall() throws Exception {
        NaviActivity entry = open(HomeSearchFra.class, new Bundle());
        // The entry page hides NaviActivity's title bar.
        assertEquals(View.GONE, entry.findViewById(R.id.rl_navi_bar).getVisibility());
        search(entry, "洗");
        // One search leaves exactly one tag in the history layout.
        assertEquals(1, ((FlowTagLayout) entry.findViewById(R.id.fl_history)).getChildCount());

        NaviActivity results = (NaviActivity) follow(entry);
        RecyclerView list = results.findViewById(R.id.mRecyclerView);
        // The results load asynchronously, so the row count is polled until it reaches three for
        // this keyword.
        waitFor(() -> MallTestSupport.rows(list) == 3);

        // Searching again on the results page reloads the same list, which drops from three rows
        // to one.
        search(results, "抽纸");
        waitFor(() -> MallTestSupport.rows(list) == 1);
        // Position 1 holds the single result; the started intent names GroupGoodsDetailFra with id
        // p8.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent group = shadowOf(results).getNextStartedActivity();
        assertEquals(GroupGoodsDetailFra.class, group.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("p8", group.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("id"));
    }

    /** From a shop's page (with "shopId") only that shop's goods are searched. */
    @Test
    public void searchesOneShop() throws Exception {
        // With shopId s3 in the arguments, the same keyword gives two rows instead of the
        // mall-wide three.
        NaviActivity entry = open(HomeSearchFra.class, bundle("shopId", "s3"));
        search(entry, "洗");
        NaviActivity results = (NaviActivity) follow(entry);
        RecyclerView list = results.findViewById(R.id.mRecyclerView);
        waitFor(() -> MallTestSupport.rows(list) == 2);
    }

    @Test
    public void emptyKeywordIsRefused() {
        NaviActivity entry = open(HomeSearchFra.class, new Bundle());
        // A whitespace-only keyword counts as empty: a toast appears and no activity is started.
        search(entry, "  ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
