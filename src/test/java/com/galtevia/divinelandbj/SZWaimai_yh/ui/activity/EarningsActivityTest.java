/*
 * Robolectric tests of the earnings screen, whose ViewPager holds one list per tab: invited users
 * in the first tab, shops in the second. Rows come from the stub server's promotion_earnings and
 * are found by the invitee's phone text. A short result page must leave no loading footer after
 * scrolling to the end.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EarningsActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    private static RecyclerView list(EarningsActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Reads the tab's fragment through the pager adapter and takes its recycler_view, so the
        // fragment's view must already exist.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page.findViewById(R.id.recycler_view);
    }

    /** Each tab lists the earnings from invitees of its identity: users, then shops. */
    @Test
    public void tabsListTheEarningsOfTheirIdentity() throws Exception {
        EarningsActivity activity = Robolectric.buildActivity(EarningsActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("用户收益", tabs.getTabAt(0).getText().toString());
        waitFor(() -> CouponsViews.rows(list(activity, 0), "13900000001") == 1);
        assertNotNull(CouponsViews.row(list(activity, 0), "5.0/15.0"));
        assertEquals(0, CouponsViews.rows(list(activity, 0), "13900000002"));

        tabs.getTabAt(1).select();
        // Runs the tab switch's posted work on the main looper before tab 1's list is read.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> CouponsViews.rows(list(activity, 1), "13900000002") == 1);
        assertEquals(0, CouponsViews.rows(list(activity, 1), "13900000001"));
    }

    /** A short page is the last: scrolling to its end leaves no footer loading. */
    @Test
    public void scrollingPastTheLastPageStopsLoading() throws Exception {
        // Changes the store under its lock. Each added entry is a deep copy of the first one,
        // which belongs to 13900000001, giving five rows for that phone.
        synchronized (server.store()) {
            JsonArray earnings = server.store().getAsJsonArray("promotion_earnings");
            for (int i = 0; i < 4; i++) {
                earnings.add(earnings.get(0).deepCopy());
            }
        }
        EarningsActivity activity = Robolectric.buildActivity(EarningsActivity.class).setup().get();
        waitFor(() -> CouponsViews.rows(list(activity, 0), "13900000001") == 5);
        AppTestSupport.scrollToEnd(list(activity, 0));
        // No "正在加载..." text remains, so the list treated the five-row reply as its last page.
        assertNull(CouponsViews.text(list(activity, 0), "正在加载..."));
    }
}
