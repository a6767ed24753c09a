/*
 * Robolectric tests for the goods-list pages behind the home sections' "more" links. They open
 * each page fragment, wait for the expected number of rows from the stub server, and check what a
 * row tap does. A normal section starts the goods detail. The member zone shows a toast and starts
 * nothing for the stub user.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsListPageFraTest {

    /**
     * Every list page here shows its goods in the same mRecyclerView.
     */
    private static RecyclerView list(NaviActivity page) {
        return page.findViewById(R.id.mRecyclerView);
    }

    /** The home sections' "more" pages list their section's goods; a goods opens its detail. */
    @Test
    public void morePagesListTheirSection() throws Exception {
        MallTestSupport.setUp(true);
        // Each list page is opened as a fragment inside its own NaviActivity.
        NaviActivity picks = open(JinRitjGoodsFra.class, new Bundle());
        assertEquals("今日推荐", picks.titleTv.getText().toString());
        // The stub data gives today's picks and the flash sale three rows each, and the zone two.
        waitFor(() -> MallTestSupport.rows(list(picks)) == 3);
        // Tapping the row at position 1 starts the goods detail fragment.
        list(picks).getLayoutManager().findViewByPosition(1).performClick();
        Intent detail = shadowOf(picks).getNextStartedActivity();
        assertEquals(ComGoodsDetailFra.class, detail.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));

        NaviActivity flash = open(QgGoodsFra.class, new Bundle());
        waitFor(() -> MallTestSupport.rows(list(flash)) == 3);
        NaviActivity zone = open(ZhanQuFra.class, new Bundle());
        waitFor(() -> MallTestSupport.rows(list(zone)) == 2);
    }

    /** The member zone opens its goods for members only. */
    @Test
    public void memberZoneIsForMembers() throws Exception {
        MallTestSupport.setUp(true);
        NaviActivity members = open(HuiYuanzzGoodsFra.class, new Bundle());
        waitFor(() -> MallTestSupport.rows(list(members)) == 2);
        list(members).getLayoutManager().findViewByPosition(1).performClick();
        // The stub user is not treated as a member, so a tap only shows the members-only toast.
        assertEquals("只有会员才能购买该商品", ShadowToast.getTextOfLatestToast());
        // No activity is started, so the detail never opens.
        assertNull(shadowOf(members).getNextStartedActivity());
    }
}
