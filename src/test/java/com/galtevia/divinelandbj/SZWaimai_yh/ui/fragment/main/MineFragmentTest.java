/*
 * Tests the "mine" page. Each test launches MainActivity from the launcher intent, clicks the mine
 * tab, and usually waits for the seeded user's profile from the stub server. It then checks the
 * text shown, the values copied into AppConfig and SharePrefUtil, and the screens started by the
 * menu rows and the header. It also covers EventBus-driven updates, the logged-out state and a
 * failed profile reply. Tests change the first user in the server's JSON store before or after
 * launch to steer what the page loads. The helpers find the fragment as page 1 of main_pager's
 * FragmentPagerAdapter and lay out its RecyclerViews so their rows can be clicked.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.qlyigou1.AppConsts;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BalanceRefresh;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.UserInfoBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.BankCardListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.EarningsActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.KefuActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MyBalanceActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.NineNineQRCodeActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.PersonalActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.QianDaoNewActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.SettingActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopCollectionActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** MainActivity's page 1 (MineFragment), reached from the launcher by its tab. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * The stub backend; its store's users array holds the account that setUp logs in as its first
     * entry.
     */
    private StubServer server;
    private Application app;
    /**
     * Set by openMine and used by tearDown to end the activity's lifecycle; it stays null if a
     * test never launches.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        SpUtil.put("agreement", true);
        AppTestSupport.loginSeededUser();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Ends the activity started by this test, so it is not left running into the next
            // test.
            controller.pause().stop().destroy();
        }
    }

    /** Starts the app and selects the "mine" tab. */
    private MainActivity openMine() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading the next started intent removes it from the queue, so one intent started during
        // launch is discarded before the tab click.
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.tv_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MainActivity openMineAndLoad() throws Exception {
        MainActivity activity = openMine();
        // Waiting for the seeded nickname shows that the profile reply has been applied before a
        // test reads other fields.
        waitFor(() -> "Test User".equals(text(activity, R.id.tv_nickname)));
        return activity;
    }

    private JsonObject seededUser() {
        // This is the object held in the store, not a copy, so a property added to it is seen by
        // the server's later replies.
        return server.store().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static MineFragment mine(MainActivity activity) {
        ViewPager pages = activity.findViewById(R.id.main_pager);
        // The test relies on getItem(1) returning the fragment already on screen; a newly made
        // fragment would have no view and getView would return null.
        return (MineFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) mine(activity).getView().findViewById(id)).getText().toString();
    }

    private static Intent started(MainActivity activity) {
        // Idles the main looper first, so click handlers posted to it have run before the queue of
        // started intents is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The menu rows in order: sign-in, invitations, wallet, service, bank cards, settings. */
    private static void clickMenu(MainActivity activity, int position) {
        // Uses the list whose row order is given in the comment above.
        clickMenu(activity, R.id.recycler_view, position);
    }

    /** recycler_view_more holds the page's own rows: shop collection, coupons, ..., activities (7), .... */
    private static void clickMenu(MainActivity activity, int list, int position) {
        RecyclerView menu = mine(activity).getView().findViewById(list);
        // Measuring with zero specs (unspecified size) and laying out in a 1000 by 1000 box makes
        // the RecyclerView bind holders. Without it, findViewHolderForAdapterPosition returns
        // null.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        // Only rows placed inside the laid-out area have a holder; a position outside it gives
        // null here.
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void showsTheUsersProfileAndStoresItsValuesForOtherScreens() throws Exception {
        JsonObject user = seededUser();
        // Added before launch so the profile reply carries them. "0.85" must come back as the
        // float 0.85, and vip "1" as the boolean isvip true.
        user.addProperty("discount", "0.85");
        user.addProperty("vip", "1");
        MainActivity activity = openMineAndLoad();
        assertEquals("13800000000", text(activity, R.id.tv_phone));
        // The balance label is the prefix plus the server's string unchanged: balance "100.00"
        // shows as "余额：100.00".
        assertEquals("余额：100.00", text(activity, R.id.tv_balance));
        assertEquals("缅币余额：50.00", text(activity, R.id.tv_md_balance));
        assertEquals("邀请码：INV1001", text(activity, R.id.tv_invite_code));
        // Besides the labels, the load copies the invite code, balance, phone, discount and vip
        // flag into AppConfig and SharePrefUtil for other screens to read.
        assertEquals("INV1001", AppConfig.User_Code);
        assertEquals("100.00", AppConfig.User_Balance);
        assertEquals("INV1001", SharePrefUtil.getString(activity, AppConsts.USER_CODE, ""));
        assertEquals("13800000000", SharePrefUtil.getString(activity, "phone", ""));
        assertEquals(0.85f, SharePrefUtil.getFloat(activity, "discount", 0f), 0.0001f);
        assertTrue(SharePrefUtil.getBoolean(activity, "isvip", false));
    }

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        MainActivity activity = openMineAndLoad();
        // Indexes 0 to 5 follow the menu row order; each click's intent is read before the next
        // click.
        Class<?>[] screens = {QianDaoNewActivity.class, EarningsActivity.class, MyBalanceActivity.class,
                KefuActivity.class, BankCardListActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            clickMenu(activity, i);
            assertOpens(screens[i], started(activity));
        }
        // Position 0 of recycler_view_more is shop collection, and position 7 opens
        // NineNineQRCodeActivity.
        clickMenu(activity, R.id.recycler_view_more, 0);
        assertOpens(ShopCollectionActivity.class, started(activity));
        clickMenu(activity, R.id.recycler_view_more, 7);
        assertOpens(NineNineQRCodeActivity.class, started(activity));
    }

    @Test
    public void profileHeaderOpensPersonalWithTheLatestNickname() throws Exception {
        MainActivity activity = openMineAndLoad();
        UserInfoBean changed = new UserInfoBean();
        changed.setNickname("New Name");
        EventBus.getDefault().post(changed);
        // The check comes right after the post with no wait, so the page must apply the posted
        // UserInfoBean during the post itself.
        assertEquals("New Name", text(activity, R.id.tv_nickname));

        mine(activity).getView().findViewById(R.id.cl_user_head).performClick();
        Intent personal = started(activity);
        assertOpens(PersonalActivity.class, personal);
        // The "bean" extra carries the nickname from the event, not the one first loaded from the
        // server.
        assertEquals("New Name", ((BaseResultBean) personal.getSerializableExtra("bean")).getNickname());
    }

    @Test
    public void loggedOutTheGatedRowsAndTheHeaderGoToLogin() throws Exception {
        SpUtil.remove("uid");
        // With uid removed, re-running initUserData makes the app logged out before launch.
        App.getInstance().initUserData();
        MainActivity activity = openMine();
        Class<?>[] screens = {LoginQuickActivity.class, LoginQuickActivity.class, LoginQuickActivity.class,
                KefuActivity.class, LoginQuickActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            clickMenu(activity, i);
            assertOpens(screens[i], started(activity));
        }
        // Row 1 of the second list is also gated behind login.
        clickMenu(activity, R.id.recycler_view_more, 1);
        assertOpens(LoginQuickActivity.class, started(activity));
        mine(activity).getView().findViewById(R.id.cl_user_head).performClick();
        assertOpens(LoginQuickActivity.class, started(activity));
        // The nickname field then shows the not-logged-in string from the resources.
        assertEquals(app.getString(R.string.mine_not_login), text(activity, R.id.tv_nickname));
    }

    @Test
    public void refreshReloadsTheProfileAndTellsBalanceScreens() throws Exception {
        MainActivity activity = openMineAndLoad();
        BalanceListener listener = new BalanceListener();
        // Registered before the Refresh is posted and unregistered in finally, so the listener
        // cannot receive events in later tests even if an assertion fails.
        EventBus.getDefault().register(listener);
        try {
            // Changing the stored balance to "75.50" and posting Refresh makes the page reload.
            // The label, AppConfig.User_Balance and a BalanceRefresh event must all follow.
            seededUser().addProperty("balance", "75.50");
            EventBus.getDefault().post(new Refresh());
            waitFor(() -> "余额：75.50".equals(text(activity, R.id.tv_balance)));
            assertEquals("75.50", AppConfig.User_Balance);
            assertTrue(listener.received);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void aFailedProfileReplyShowsTheServersNote() throws Exception {
        // No user 9999 exists in the store, so the profile reply fails, and the server's message
        // "user not found" is shown as a toast.
        SpUtil.put("uid", "9999");
        App.getInstance().initUserData();
        openMine();
        waitFor(() -> "user not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    public static class BalanceListener {
        boolean received;

        @Subscribe
        public void onBalance(BalanceRefresh event) {
            received = true;
        }
    }
}
