/*
 * Drives the order and forum host screen against the shared test server, both as opened from the
 * launcher's Mine tab and as built directly from an empty intent, where it shows errand orders by
 * status. Before every test, setUp grants location and phone-state permissions, sets the agreement
 * flag and logs in the seeded user. Most tests then poll with waitFor, because list rows arrive
 * from the server after the screen is set up. openFromMine yields the host, started pops and
 * checks the next launched screen, and page digs a tab's list out of the pager.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragementActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Kept so tests can read and edit the server's JSON store directly, both to seed extra
        // rows and to check an order's status after payment.
        server = AppTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        SpUtil.put("agreement", true);
        AppTestSupport.loginSeededUser();
    }

    /** From the launcher: the Mine tab, then its entry (我的订单 or 论坛), which opens this host. */
    private static MyFragementActivity openFromMine(int entry) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the main looper's pending work so anything MainActivity does right after setup has
        // happened before the queue of started activities is drained.
        shadowOf(Looper.getMainLooper()).idle();
        // Throws away whatever MainActivity launched on its own, so the pop after the entry click
        // returns the screen that click opened.
        shadowOf(main).getNextStartedActivity();
        // Switches to the Mine tab before the entry is clicked, so the entry is the one on the
        // showing page.
        main.findViewById(R.id.tv_tab_mine).performClick();
        main.findViewById(entry).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyFragementActivity.class.getName(), opened.getComponent().getClassName());
        // The host is rebuilt from the captured intent, so the extras set by the entry decide
        // which pages it shows.
        return Robolectric.buildActivity(MyFragementActivity.class, opened).setup().get();
    }

    private static Intent started(MyFragementActivity activity, Class<?> screen) {
        // Pops rather than peeks, so two calls in a row check two different launches.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 我的订单: 待付款 lists only the unpaid order and pays it; 待评价's button opens the comment page. */
    @Test
    public void myOrdersListsEachTabsOrdersAndPaysOrCommentsFromTheRow() throws Exception {
        MyFragementActivity activity = openFromMine(R.id.tv_my_orders);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Opened from the orders entry, the host has five tabs; built from an empty intent it has
        // six, as tabsListOrdersByStatusAndARowOpensTheDetail checks.
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        pager.setCurrentItem(1);
        waitFor(() -> ErrandsViews.row(page(activity, 1), "2026-01-07 12:00:00") != null);
        // The other order's row is absent from tab 1, so the tab filters by status rather than
        // showing every order.
        assertNull(ErrandsViews.row(page(activity, 1), "2026-01-05 11:30:00"));
        ErrandsViews.text(page(activity, 1), activity.getString(R.string.order_detail_lable_16)).performClick();
        Intent payIntent = started(activity, PayStyleChoiceActivity.class);
        // The pay screen gets the order number form of the order, while the store row that changes
        // is the one whose orderid is 5003.
        assertEquals("SO5003", payIntent.getStringExtra("id"));
        PayStyleChoiceActivity pay = Robolectric.buildActivity(PayStyleChoiceActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.rb_hdfk).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // Paying with the rb_hdfk choice moves the stored order to status 2, which the poll reads
        // straight from the store.
        waitFor(() -> "2".equals(OrderCheckActivityTest.row(server, "orders_orders", "orderid", "5003")
                .get("status").getAsString()));

        pager.setCurrentItem(3);
        waitFor(() -> ErrandsViews.row(page(activity, 3), "2026-01-05 11:30:00") != null);
        assertNull(ErrandsViews.row(page(activity, 3), "2026-01-06 18:00:00"));
        ErrandsViews.text(page(activity, 3), activity.getString(R.string.go_comment)).performClick();
        Intent commentIntent = started(activity, OrderCommentActivity.class);
        // The comment screen is handed the plain order id, not the number form given to the pay
        // screen.
        assertEquals("5001", commentIntent.getStringExtra("id"));
        OrderCommentActivity comment = Robolectric.buildActivity(OrderCommentActivity.class, commentIntent).setup().get();
        assertEquals("Noodle House", ((TextView) comment.findViewById(R.id.tv_shop_name)).getText().toString());
    }

    @Test
    public void loggedOutMyOrdersSendsTheUserToLogin() {
        SpUtil.remove("uid");
        // Reloads the app's user state after uid is removed, so the host sees a logged-out user
        // rather than the seeded login.
        App.getInstance().initUserData();
        MyFragementActivity activity = openFromMine(R.id.tv_my_orders);
        // Lets queued main-looper work run, so the redirect to login has been started before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        started(activity, LoginQuickActivity.class);
    }

    /** 论坛: every user's posts, newest first, ten a page; scrolling on brings the rest; a row opens its post. */
    @Test
    public void theForumListsEveryonesPostsNewestFirstAndPages() throws Exception {
        JsonArray posts = server.store().getAsJsonArray("errands_forums");
        for (int i = 0; i < 10; i++) {
            // Each copy is a deep copy of post 1, so changing its id and time leaves the seeded
            // post untouched.
            JsonObject post = posts.get(1).getAsJsonObject().deepCopy();
            post.addProperty("forumid", "p" + i);
            // Days run 3 to 9 for i 0 to 6 and stay at 9 for i 7 to 9, with hour "1" plus i: i = 9
            // gives day 9 at 19:00 as the newest and i = 0 gives day 3 at 10:00 as the oldest of
            // the ten.
            post.addProperty("createtime", "2026-12-0" + (i < 7 ? 3 + i : 9) + " 1" + i + ":00:00");
            posts.add(post);
        }
        MyFragementActivity activity = openFromMine(R.id.tv_forum);
        XRecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> ErrandsViews.row(list, "2026-12-09 19:00:00") != null);
        int newest = list.indexOfChild(ErrandsViews.row(list, "2026-12-09 19:00:00"));
        // The 18:00 post sits directly below the 19:00 one, which shows the list is ordered newest
        // first.
        assertEquals(newest + 1, list.indexOfChild(ErrandsViews.row(list, "2026-12-09 18:00:00")));
        // The ten new posts fill the first page of ten, so the older seeded post is not yet
        // loaded.
        assertNull(ErrandsViews.row(list, "周末一起去爬山"));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> ErrandsViews.row(list, "2026-12-03 10:00:00") != null);
        // Calling the idle scroll state by hand, with the last row in view, is what makes the list
        // ask for its next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> {
            // Scrolls again on every poll, because rows added by the second page only bind once
            // they are brought into view.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ErrandsViews.row(list, "周末一起去爬山") != null;
        });
        ErrandsViews.row(list, "周末一起去爬山").performClick();
        Intent detail = started(activity, ForumDetailActivity.class);
        // The detail screen gets the whole row bean as a Serializable extra, not just its id.
        assertEquals("f7001", ((BaseResultBean.DataListBean) detail.getSerializableExtra("bean")).getForumid());
    }

    private static ViewGroup page(MyFragementActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Reads the view of the fragment getItem returns, which works only if that is the fragment
        // already on screen, since a new one would have no view yet.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)
                .getView().findViewById(R.id.recycler_view);
    }

    /** Six status tabs, each listing the user's errand orders in that state; a row opens its detail. */
    @Test
    public void tabsListOrdersByStatusAndARowOpensTheDetail() throws Exception {
        // Built from an empty intent, the host shows six errand-order status tabs.
        MyFragementActivity activity = Robolectric.buildActivity(MyFragementActivity.class, new Intent()).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        assertEquals(activity.getString(R.string.title_express10), tabs.getTabAt(5).getText().toString());

        waitFor(() -> ErrandsViews.row(page(activity, 0), "市民中心") != null);
        // The order with the other address is in a different state, so tab 0 must not list it
        // until tab 1 is opened below.
        assertNull(ErrandsViews.row(page(activity, 0), "会展中心"));
        ErrandsViews.row(page(activity, 0), "市民中心").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is given the errand order's id as "id".
        assertEquals("e9001", detail.getStringExtra("id"));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> ErrandsViews.row(page(activity, 1), "会展中心") != null);
    }

    /** The server failing the list: the user is told and the refresh header folds away. */
    @Test
    public void aFailedListStopsRefreshing() throws Exception {
        // Holds the store's lock while the table is swapped, so the server never reads it halfway
        // through the change.
        synchronized (server.store()) {
            // The server fails the next request.
            server.store().remove("errands_orders");
            // Putting a string where the order array was makes the server fail the list request.
            server.store().addProperty("errands_orders", "");
        }
        MyFragementActivity activity = Robolectric.buildActivity(MyFragementActivity.class, new Intent()).setup().get();
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        XRecyclerView list = (XRecyclerView) page(activity, 0);
        // With no refreshing label left in the header, the failure also ended the refresh.
        assertNull(ErrandsViews.text(list.getDefaultRefreshHeaderView(), "正在刷新..."));
    }

    /** A tab holds ten orders a page; scrolling to the end brings the next page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        JsonArray orders = server.store().getAsJsonArray("errands_orders");
        for (int i = 0; i < 10; i++) {
            // Copies order 0 ten times with their own ids and numbered addresses, giving eleven
            // orders in all.
            JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
            order.addProperty("orderid", "p" + i);
            order.addProperty("consigneeaddress", "地址" + i);
            orders.add(order);
        }
        MyFragementActivity activity = Robolectric.buildActivity(MyFragementActivity.class, new Intent()).setup().get();
        waitFor(() -> ErrandsViews.row(page(activity, 0), "市民中心") != null);
        XRecyclerView list = (XRecyclerView) page(activity, 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> ErrandsViews.row(list, "地址8") != null);
        // The seeded order and copies 0 through 8 fill the first page of ten, so copy 9 is the
        // eleventh and waits for the next page.
        assertNull(ErrandsViews.row(list, "地址9"));

        // As in the forum test, the idle scroll state at the end of the list triggers the next
        // page load.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ErrandsViews.row(list, "地址9") != null;
        });
    }
}
