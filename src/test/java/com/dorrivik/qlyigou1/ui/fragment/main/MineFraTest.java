/*
 * Checks the mall's "mine" tab against a StubServer seeded by MallTestSupport.setUp. Each test
 * builds a resumed MainActivity, clicks the tab bar's mine entry and finds the MineFra's view. It
 * then clicks entries and reads the activity start that each click leaves behind. A started page
 * is identified by the fragment class in NaviActivity.EXTRA_FRAGMENT and by its arguments in the
 * EXTRA_ARGS bundle. Server state is changed by editing the stub's JSON store directly, either
 * before the page opens or before a refresh event, so what the page shows can be traced to those
 * edits.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.ui.activity.MainActivity;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.address.ManageAddressFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.ui.fragment.order.MyOrderFra;
import com.dorrivik.qlyigou1.ui.fragment.order.TuikuanOrderFra;
import com.dorrivik.qlyigou1.ui.fragment.system.FeedbackFra;
import com.dorrivik.qlyigou1.ui.fragment.system.LxwmFra;
import com.dorrivik.qlyigou1.ui.fragment.system.QuestionsFra;
import com.dorrivik.qlyigou1.ui.fragment.system.SettingFra;
import com.dorrivik.qlyigou1.ui.fragment.user.BusinessEnterFra;
import com.dorrivik.qlyigou1.ui.fragment.user.ChooseVipFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyCjjlFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyEvaluateFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyGoodsCollectFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyJiFenFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyShopCollectFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyTicketFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyTuiGuangFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyWalletFra;
import com.dorrivik.qlyigou1.ui.fragment.user.SignFra;
import com.dorrivik.qlyigou1.ui.fragment.user.TuanPinFra;
import com.dorrivik.qlyigou1.ui.fragment.user.UserLvFra;
import com.dorrivik.qlyigou1.ui.fragment.user.VipFra;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The mall's "mine" tab, opened from the mall's tab bar as the app opens the mall. */
@RunWith(RobolectricTestRunner.class)
public class MineFraTest {
    /**
     * Both fields are set by openMine, which every test calls before any helper that reads them.
     */
    private MainActivity activity;
    private View mine;

    /**
     * setup() takes the activity through create, start and resume, so the tab exists to be
     * clicked. If no MineFra is among the fragment manager's fragments after the click, mine stays
     * null and text and click fail with a NullPointerException.
     */
    private void openMine() {
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        activity.findViewById(R.id.tv_mall_tab_mine).performClick();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFra) {
                mine = fragment.getView();
            }
        }
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each click
     * sees only the start it caused. It returns null when the click started nothing, as the shop
     * entry under review does.
     */
    private Intent click(int id) {
        mine.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the fragment class that the intent asks NaviActivity to show; a null intent makes this
     * throw.
     */
    private Object page(Intent intent) {
        return intent.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT);
    }

    /**
     * Orders are added for uid "1001", the user the other assertions read. Status "1" is counted
     * on tv_dfk and status "2" on tv_dfh, as the first test shows.
     */
    private static void addOrder(StubServer server, String id, String status) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("uid", "1001");
        order.addProperty("status", status);
        server.store().getAsJsonArray("mallorders_orders").add(order);
    }

    /** The user's level, membership and badges show; each entry opens its page with what it needs. */
    @Test
    public void showsTheUserAndOpensEachEntry() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // Added before openMine so that the page's first load already counts it.
        addOrder(server, "m1", "1");
        openMine();
        // The member type text arrives only after the page's user request, so this wait also
        // guards the assertions that follow.
        waitFor(() -> "普通会员".equals(text(R.id.tv_hy_type)));
        assertEquals("LV0", text(R.id.tv_lv));
        // One order of status "1" gives the badge "1", and tv_dfh stays hidden because no order
        // has status "2".
        assertEquals("1", text(R.id.tv_dfk));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_dfk).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_dfh).getVisibility());

        // Each pair is a clicked view id and the fragment class its start must carry. A click that
        // starts no activity fails inside page.
        Object[][] entries = {{R.id.tv_sign, SignFra.class}, {R.id.ll_center, ChooseVipFra.class},
                {R.id.tv_order_sh, TuikuanOrderFra.class}, {R.id.tv_wdqb, MyWalletFra.class},
                {R.id.tv_yhq, MyTicketFra.class}, {R.id.tv_wdpt, TuanPinFra.class}, {R.id.tv_wdpj, MyEvaluateFra.class},
                {R.id.tv_cjjl, MyCjjlFra.class}, {R.id.tv_spsc, MyGoodsCollectFra.class},
                {R.id.tv_dpsc, MyShopCollectFra.class}, {R.id.tv_cjwt, QuestionsFra.class},
                {R.id.tv_yhfk, FeedbackFra.class}, {R.id.tv_dzgl, ManageAddressFra.class}, {R.id.tv_lxwm, LxwmFra.class},
                {R.id.tv_sjrz, BusinessEnterFra.class}, {R.id.iv_set, SettingFra.class}};
        for (Object[] entry : entries) {
            assertEquals(entry[1], page(click((Integer) entry[0])));
        }
        // The array index is the expected "position" argument, so tv_allorder passes 0 and
        // tv_order_pj passes 4.
        int[] orders = {R.id.tv_allorder, R.id.tv_order_dfk, R.id.tv_order_dfh, R.id.tv_order_dsh, R.id.tv_order_pj};
        for (int i = 0; i < orders.length; i++) {
            Intent intent = click(orders[i]);
            assertEquals(MyOrderFra.class, page(intent));
            assertEquals(i, intent.getBundleExtra(NaviActivity.EXTRA_ARGS).getInt("position"));
        }
        Intent level = click(R.id.ll_dengji);
        assertEquals(UserLvFra.class, page(level));
        assertNotNull(level.getBundleExtra(NaviActivity.EXTRA_ARGS).getSerializable("user"));
        assertEquals(MyJiFenFra.class, page(click(R.id.tv_wdjf)));
        Intent team = click(R.id.tv_wdtg);
        assertEquals(MyTuiGuangFra.class, page(team));
        assertEquals("INV1001", team.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("inviteCode"));

        GridView goods = mine.findViewById(R.id.gv_goods);
        // The grid's goods load after the page opens, so item 0 is clicked only once the adapter
        // has rows.
        waitFor(() -> goods.getAdapter().getCount() > 0);
        shadowOf(goods).performItemClick(0);
        assertEquals(ComGoodsDetailFra.class, page(shadowOf(activity).getNextStartedActivity()));

        // An order paid elsewhere moves the badge when the refresh event comes.
        server.store().getAsJsonArray("mallorders_orders").get(0).getAsJsonObject().addProperty("status", "2");
        // The stored order has turned from status "1" to "2". The event makes the page reload,
        // which moves the count from tv_dfk to tv_dfh.
        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_REFRESHORDER);
        waitFor(() -> mine.findViewById(R.id.tv_dfk).getVisibility() == View.GONE);
        assertEquals("1", text(R.id.tv_dfh));
    }

    /** A VIP opens the VIP page; a shop under review gets the notice instead of the entry form. */
    @Test
    public void vipAndReviewedShop() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // user returns the stored user object, so setting vip and shopStatus here changes what the
        // page's first load gets.
        JsonObject user = MallTestSupport.user(server, "1001");
        user.addProperty("vip", "1");
        user.addProperty("shopStatus", "1");
        openMine();
        waitFor(() -> "VIP会员".equals(text(R.id.tv_hy_type)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_vip).getVisibility());
        Intent vip = click(R.id.ll_center);
        assertEquals(VipFra.class, page(vip));
        assertNotNull(vip.getBundleExtra(NaviActivity.EXTRA_ARGS).getSerializable("user"));

        // The shop entry starts nothing here, and the notice is read from the latest dialog's
        // standard message view.
        assertNull(click(R.id.tv_sjrz));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("正在审核中，请耐心等待", message.getText().toString());
    }

    /** Without a login the entries open the login; questions and contact open anyway. */
    @Test
    public void entriesNeedALogin() throws Exception {
        MallTestSupport.setUp(false);
        openMine();
        Intent login = click(R.id.tv_wdqb);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // getIntExtra's default is 0, so this fails if the code extra is missing.
        assertEquals(1, login.getIntExtra("code", 0));
        // These two entries still open their pages through NaviActivity with no user logged in.
        assertEquals(QuestionsFra.class, page(click(R.id.tv_cjwt)));
        assertEquals(LxwmFra.class, page(click(R.id.tv_lxwm)));
    }
}
