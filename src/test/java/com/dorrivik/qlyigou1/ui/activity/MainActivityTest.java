/*
 * Drives the mall's main activity under Robolectric against a stub server prepared by
 * MallTestSupport.setUp, whose boolean gives a logged-in (true) or logged-out (false) user. Each
 * test gets the activity through launch, clicks a view, then reads the next started intent through
 * next. Pages inside the mall open as NaviActivity, with the fragment class in EXTRA_FRAGMENT and
 * its arguments in EXTRA_ARGS, so most checks read those two extras.
 */
package com.dorrivik.qlyigou1.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.qlyigou1.AppConsts;
import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.fragment.ChouJiangFra;
import com.dorrivik.qlyigou1.ui.fragment.classify.HomeClassify;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.JinRitjGoodsFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.QgGoodsFra;
import com.dorrivik.qlyigou1.ui.fragment.search.HomeSearchFra;
import com.dorrivik.qlyigou1.ui.fragment.shop.RecommendShopListFra;
import com.dorrivik.qlyigou1.ui.fragment.system.MessageFra;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Opened as HomePresenter.goShoppingMall opens it (no extras). */
    private MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Categories arrive from the stub server asynchronously, so the tab count is polled rather
        // than read once. Four is the home tab plus three categories, and the tests below rely on
        // those tab positions existing.
        waitFor(() -> tabs.getTabCount() == 4);
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns and gives null when none is left.
     * Calling this twice for one click would therefore skip an intent.
     */
    private static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The mall's home: "首页" and the categories as tabs, its sections filled; a goods opens its detail. */
    @Test
    public void opensMallHomeAndAGoods() throws Exception {
        MallTestSupport.setUp(true);
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("食品生鲜", tabs.getTabAt(1).getText().toString());
        // The user's mall data is kept for the other pages.
        Application app = RuntimeEnvironment.getApplication();
        // The user code is saved only after a server reply, so it is polled. The phone is then
        // read without waiting, so it must be saved no later than the user code.
        waitFor(() -> "INV1001".equals(SharePrefUtil.getString(app, AppConsts.USER_CODE, null)));
        assertEquals("13800000000", SharePrefUtil.getString(app, "phone", null));

        GridView picks = activity.findViewById(R.id.gv_goods_jrtj);
        // The test waits for the three picks before clicking position 0, whose goods id p1 must
        // reach the detail page's args.
        waitFor(() -> picks.getAdapter().getCount() == 3);
        shadowOf(picks).performItemClick(0);
        Intent next = next(activity);
        assertEquals(NaviActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ComGoodsDetailFra.class, next.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("p1", next.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("id"));
    }

    /** A category's tab lists that category's goods. */
    @Test
    public void categoryTabListsItsGoods() throws Exception {
        MallTestSupport.setUp(true);
        MainActivity activity = launch();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> MallTestSupport.rows(activity.findViewById(R.id.mRecyclerView)) == 4);
    }

    /** The top bar: categories and search open as pages (with an empty bundle); messages need a login. */
    @Test
    public void topBarOpensClassifySearchAndMessages() throws Exception {
        MallTestSupport.setUp(false);
        MainActivity activity = launch();
        activity.findViewById(R.id.tv_classfy).performClick();
        Intent classify = next(activity);
        assertEquals(HomeClassify.class, classify.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        assertNotNull(classify.getBundleExtra(NaviActivity.EXTRA_ARGS));
        activity.findViewById(R.id.fl_search).performClick();
        assertEquals(HomeSearchFra.class, next(activity).getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));

        // With setUp(false) there is no login, so the message button goes to LoginActivity with
        // code 1 instead of MessageFra.
        activity.findViewById(R.id.fl_message).performClick();
        Intent login = next(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("code", 0));
    }

    @Test
    public void messagesOpenWhenLoggedIn() throws Exception {
        MallTestSupport.setUp(true);
        MainActivity activity = launch();
        activity.findViewById(R.id.fl_message).performClick();
        assertEquals(MessageFra.class, next(activity).getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
    }

    /** The category popup lists "首页" and the categories; a cell shows that category's tab. */
    @Test
    public void categoryPopupShowsTheTab() throws Exception {
        MallTestSupport.setUp(true);
        MainActivity activity = launch();
        activity.findViewById(R.id.iv_zk).performClick();
        // The popup is not in the activity's view tree, so it is fetched from the application
        // shadow, which records the latest PopupWindow shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView cells = popup.getContentView().findViewById(R.id.gv_classify);
        // The four cells mirror the four tabs, so cell index equals page index: clicking cell 2
        // must land the pager on page 2.
        assertEquals(4, cells.getAdapter().getCount());
        shadowOf(cells).performItemClick(2);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("家居日用", ((TabLayout) activity.findViewById(R.id.tab_layout))
                .getTabAt(pager.getCurrentItem()).getText().toString());
    }

    /** The home page's links: the "more" pages, the flash sale, a banner, a shop, the member zone and the lottery. */
    @Test
    public void homePageLinks() throws Exception {
        MallTestSupport.setUp(true);
        MainActivity activity = launch();
        ListView shops = activity.findViewById(R.id.lv_mdtj);
        // Each link below is clicked and its intent consumed before the next click, so next always
        // returns that click's intent.
        waitFor(() -> shops.getAdapter().getCount() == 3);

        activity.findViewById(R.id.tv_more_jrtj).performClick();
        assertEquals(JinRitjGoodsFra.class, next(activity).getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        activity.findViewById(R.id.iv_xsqg).performClick();
        assertEquals(QgGoodsFra.class, next(activity).getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        activity.findViewById(R.id.tv_more_mdtj).performClick();
        assertEquals(RecommendShopListFra.class, next(activity).getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        activity.findViewById(R.id.tv_cj).performClick();
        assertEquals(ChouJiangFra.class, next(activity).getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));

        BGABanner banner = activity.findViewById(R.id.banner);
        // The banner's first child is used as its ViewPager. An adapter count of 3 means the
        // images are bound, and clicking page 0 must open goods p1.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent goods = next(activity);
        assertEquals(ComGoodsDetailFra.class, goods.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("p1", goods.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("id"));

        shadowOf(shops).performItemClick(0);
        Intent shop = next(activity);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop opens as its own activity rather than a NaviActivity page, with its id passed
        // as a string extra.
        assertNotNull(shop.getStringExtra("id"));

        GridView members = activity.findViewById(R.id.gv_goods_hyzq);
        shadowOf(members).performItemClick(0);
        // The member-zone goods refuse the click with a toast instead of navigating, so no intent
        // is left to read.
        assertEquals("只有会员才能购买该商品", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
    }

    /** Recreated (e.g. on rotation) after the cart tab was shown: one tab page is shown, none doubled. */
    @Test
    public void recreatedTabsDoNotOverlap() throws Exception {
        MallTestSupport.setUp(true);
        // The activity is kept as a controller rather than built through launch, so that the same
        // activity can be recreated with its fragments restored from saved state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        controller.get().findViewById(R.id.tv_mall_tab_cart).performClick();
        controller.recreate();
        int pages = 0;
        int shown = 0;
        // Counts the fragments in the tab content frame and how many of them are visible.
        // Re-adding fresh fragments over the restored ones would give more than 2 pages or more
        // than 1 shown.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_mall_tab_content) {
                pages++;
                shown += f.isHidden() ? 0 : 1;
            }
        }
        assertEquals(2, pages);
        assertEquals(1, shown);
    }

    @Test
    public void lotteryNeedsALogin() throws Exception {
        // Logged out, the lottery link goes to LoginActivity, whereas homePageLinks, run with
        // setUp(true), sees it open ChouJiangFra.
        MallTestSupport.setUp(false);
        MainActivity activity = launch();
        activity.findViewById(R.id.tv_cj).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
