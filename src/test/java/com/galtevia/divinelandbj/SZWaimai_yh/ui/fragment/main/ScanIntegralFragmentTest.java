/*
 * Tests page 0 of MainActivity, the points page that loads as the app starts, against the stub
 * server. setUp clears AppConfig's position and logs in the seeded user. Location tests steer the
 * fix through the "stub.location" system property and Robolectric's LocationManager shadow. Other
 * tests edit the server's store and post Refresh or RefreshConvertNumber to make the page reload.
 * Clicks are checked by the intent each one queues, read with started after idling the main
 * looper. These cover banners, menu rows, buttons, the camera permission flow, the logged-out
 * state and failed replies. launchAndLoad waits for the seeded 120 points before a test acts.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.RefreshConvertNumber;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.IntegralDetailsActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.IntegralExchangeActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.QRCodeActivityDetailWebActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ScannerActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShareActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WebActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** MainActivity's page 0 (ScanIntegralFragment), started from the launcher as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class ScanIntegralFragmentTest {
    /**
     * The stub backend, whose JSON store holds the user, tasks and banners that the page loads.
     */
    private StubServer server;
    private Application app;
    /**
     * Kept by launch so that tearDown can end the activity; it stays null if a test never
     * launches.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // These static fields outlive single tests, so clearing them makes each launch start with
        // no known position.
        AppConfig.User_LA = "";
        AppConfig.User_LO = "";
        AppConfig.User_City = "";
        SpUtil.put("agreement", true);
        AppTestSupport.loginSeededUser();
    }

    @After
    public void tearDown() {
        // Removed so that a stubbed fix or forced failure does not carry into the next test.
        System.clearProperty("stub.location");
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start and resume before the page is read.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        return controller.get();
    }

    private MainActivity launchAndLoad() throws Exception {
        MainActivity activity = launch();
        // 120 is the seeded user's points; seeing it means the points reply has been applied.
        waitFor(() -> "120".equals(text(activity, R.id.tv_integral_num)));
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent started(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The menu row at this position, clicked. */
    private static void clickMenu(MainActivity activity, int position) {
        ViewPager pages = activity.findViewById(R.id.main_pager);
        // Depends on getItem(0) returning the page already shown, since only that instance has a
        // view.
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        RecyclerView menu = page.getView().findViewById(R.id.recycler_view);
        // Measuring and laying out in a 1000 by 1000 box gives the rows holders; otherwise
        // findViewHolderForAdapterPosition returns null.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void taskAreaShowsTheRewardsOfTheStoredTasksAndHidesWhenAdsAreOff() throws Exception {
        MainActivity activity = launchAndLoad();
        // With ads enabled in the stored tasks, the task area is visible and shows the stored
        // rewards with a plus sign: +10 for video and +20 for sharing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_bg3).getVisibility());
        assertEquals("+10", text(activity, R.id.tv_task_video_num));
        assertEquals("+20", text(activity, R.id.tv_task_share_num));

        // Setting adStatusContent to "0" and posting Refresh makes the page reload the tasks and
        // hide the whole area with GONE.
        server.store().getAsJsonObject("tasks").addProperty("adStatusContent", "0");
        EventBus.getDefault().post(new Refresh());
        waitFor(() -> activity.findViewById(R.id.v_bg3).getVisibility() == View.GONE);
    }

    @Test
    public void bannerItemsOpenTheShopTheWebPageAndTheActivityPage() throws Exception {
        MainActivity activity = launchAndLoad();
        // The banner view's first child is its ViewPager, which is where the items live.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // Three banners are seeded; the adapter is filled after the reply, so the test waits for
        // both the adapter and the count.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);

        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        Intent shop = started(activity);
        assertOpens(ShopDetailActivity.class, shop);
        // The shop banner passes its shop id "2001" as the "id" extra.
        assertEquals("2001", shop.getStringExtra("id"));

        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        Intent web = started(activity);
        assertOpens(WebActivity.class, web);
        // The web banner's URL is built on the stub server's base URL.
        assertEquals(server.url() + "page/news.html", web.getStringExtra("url"));
        // The page WebActivity loads is served as HTML (a WebView under Robolectric fetches nothing).
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The URL the WebView was last asked to load is fetched again with OkHttp; the server must
        // answer it with status 200 and an HTML content type.
        Response html = new OkHttpClient().newCall(new Request.Builder()
                .url(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl()).build()).execute();
        assertEquals(200, html.code());
        assertTrue(html.header("Content-Type").startsWith("text/html"));

        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        Intent activityPage = started(activity);
        assertOpens(QRCodeActivityDetailWebActivity.class, activityPage);
        assertEquals(server.url() + "page/activity.html?activityId=9001", activityPage.getStringExtra("url"));
        // The activity banner passes its price "9.9" as the "money" extra, next to its page URL.
        assertEquals("9.9", activityPage.getStringExtra("money"));
        // Its buttons send that activity: the seeded user has bought it; its record opens on it.
        QRCodeActivityDetailWebActivity detail = Robolectric.buildActivity(QRCodeActivityDetailWebActivity.class,
                activityPage).setup().get();
        detail.findViewById(R.id.tv_purchase).performClick();
        // The purchase reply arrives asynchronously, so the test waits for the toast and does not
        // check it right away.
        waitFor(() -> ShadowToast.showedToast("您已参加该活动"));
        detail.findViewById(R.id.tv_activity_record).performClick();
        // The record button opens a screen with the same activityId, "9001", as its extra.
        assertEquals("9001", shadowOf(detail).getNextStartedActivity().getStringExtra("activityId"));
    }

    @Test
    public void menuOpensPointsDetailsAndExchangeAndItsOtherRowsDoNothing() throws Exception {
        MainActivity activity = launchAndLoad();
        // Rows 0 and 2 open points details and exchange; rows 1 and 3 queue no intent, which
        // assertNull confirms.
        clickMenu(activity, 0);
        assertOpens(IntegralDetailsActivity.class, started(activity));
        clickMenu(activity, 1);
        assertNull(started(activity));
        clickMenu(activity, 2);
        Intent exchange = started(activity);
        assertOpens(IntegralExchangeActivity.class, exchange);
        // Exchange receives the loaded values as string extras: convert "3" and point "120".
        assertEquals("3", exchange.getStringExtra("convert"));
        assertEquals("120", exchange.getStringExtra("point"));
        clickMenu(activity, 3);
        assertNull(started(activity));
    }

    @Test
    public void exchangeOpensNothingWhileThePointsReplyHasFailed() throws Exception {
        // the stored account is unknown to the server, so the points reply fails
        SpUtil.put("uid", "9999");
        // Re-reading user data makes the app use the unknown uid before launch.
        App.getInstance().initUserData();
        MainActivity activity = launch();
        waitFor(() -> "user not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // With no points loaded, neither the exchange button nor menu row 2 opens the exchange
        // screen.
        activity.findViewById(R.id.cl_exchange_button).performClick();
        assertNull(started(activity));
        clickMenu(activity, 2);
        assertNull(started(activity));
    }

    @Test
    public void buttonsOpenExchangePointsShareAndTheScanner() throws Exception {
        // Granted before launch, so the scan button opens the scanner without asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = launchAndLoad();
        activity.findViewById(R.id.cl_exchange_button).performClick();
        Intent exchange = started(activity);
        assertOpens(IntegralExchangeActivity.class, exchange);
        assertEquals("3", exchange.getStringExtra("convert"));
        assertEquals("120", exchange.getStringExtra("point"));

        activity.findViewById(R.id.cl_integral_button).performClick();
        assertOpens(IntegralDetailsActivity.class, started(activity));
        activity.findViewById(R.id.tv_task_go_share).performClick();
        assertOpens(ShareActivity.class, started(activity));
        activity.findViewById(R.id.img_scan).performClick();
        assertOpens(ScannerActivity.class, started(activity));
    }

    @Test
    public void scannerOpensOnceTheCameraIsFirstGranted() throws Exception {
        MainActivity activity = launchAndLoad();
        activity.findViewById(R.id.img_scan).performClick();
        // Without the camera permission, Robolectric queues the permission request as a started
        // intent with ACTION_REQUEST_PERMISSIONS.
        Intent request = started(activity);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // The request code is read back so that the result delivered below matches the page's own
        // request.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric shows no permission dialog, so the grant is delivered by calling the result
        // callback directly; the scanner must then open.
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpens(ScannerActivity.class, started(activity));
    }

    @Test
    public void loggedOutStartAndEachButtonGoToLogin() throws Exception {
        SpUtil.remove("uid");
        App.getInstance().initUserData();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = launch();
        // A logged-out launch sends the user to login at once; that intent is taken off the queue
        // before the buttons are tried.
        assertOpens(LoginQuickActivity.class, started(activity));
        for (int id : new int[]{R.id.cl_exchange_button, R.id.cl_integral_button, R.id.tv_task_go_share, R.id.img_scan}) {
            activity.findViewById(id).performClick();
            assertOpens(LoginQuickActivity.class, started(activity));
        }
        // The points field stays empty because nothing was loaded.
        assertEquals("", text(activity, R.id.tv_integral_num));
    }

    @Test
    public void withoutAPositionTheDeviceIsLocatedAndItsCityChoosesTheBanners() throws Exception {
        // The property holds latitude, longitude, city and place name separated by commas, and is
        // read as the device's fix.
        System.setProperty("stub.location", "23.1291,113.2644,广州市,天河公园");
        JsonObject cityBanner = new JsonObject();
        cityBanner.addProperty("id", "9");
        cityBanner.addProperty("status", "1");
        cityBanner.addProperty("city", "广州市");
        cityBanner.addProperty("type", "2");
        cityBanner.addProperty("adimage", server.url() + "img/gz.png");
        cityBanner.addProperty("url", server.url() + "page/gz.html");
        // An extra banner for the located city raises the count from 3 to 4, which shows that the
        // banners are chosen by the city from the fix.
        server.store().getAsJsonArray("banners").add(cityBanner);

        MainActivity activity = launchAndLoad();
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("23.1291", AppConfig.User_LA);
        assertEquals("113.2644", AppConfig.User_LO);
        assertEquals("广州市", AppConfig.User_City);
        assertEquals("23.1291", SpUtil.get("lat", ""));
        assertEquals("113.2644", SpUtil.get("lon", ""));
        assertEquals("广州市", SpUtil.get("city", ""));
        // The full location record is saved under "locationInfo" in the "sp_utils" preferences;
        // the check only looks for the latitude in it.
        String saved = app.getSharedPreferences("sp_utils", Context.MODE_PRIVATE).getString("locationInfo", "");
        assertTrue(saved, saved.contains("23.1291"));
    }

    @Test
    public void withLocationOffTheUserIsAskedAndLocatingFollowsTheConfirmation() throws Exception {
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // With both providers off, the page asks the user before locating, and no city is set
        // while the dialog waits.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        launchAndLoad();
        AlertDialog ask = null;
        // Keeps the last AlertDialog found that is still showing.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                ask = (AlertDialog) dialog;
            }
        }
        assertEquals(app.getString(R.string.tip_string1_84), ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("", AppConfig.User_City);

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts the locating. With no stub.location set, the fix gives 深圳市.
        waitFor(() -> "深圳市".equals(AppConfig.User_City));
    }

    @Test
    public void aFailedFixShowsItsErrorCodeAndKeepsNoPosition() throws Exception {
        // "unknown" makes the fix fail, and the page shows the returned error code as a toast.
        System.setProperty("stub.location", "unknown");
        launchAndLoad();
        waitFor(() -> "定位错误码：10".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After a failed fix, no latitude is kept in AppConfig or in the preferences.
        assertEquals("", AppConfig.User_LA);
        assertEquals("", SpUtil.get("lat", ""));
    }

    @Test
    public void refreshEventsReloadPointsBalanceAndExchangesLeft() throws Exception {
        MainActivity activity = launchAndLoad();
        // The live user object in the store; changes to it show up in the next replies.
        JsonObject user = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("point", "150");
        // Refresh reloads only the points (120 to 150). RefreshConvertNumber then reloads the
        // exchanges left and the balance.
        EventBus.getDefault().post(new Refresh());
        waitFor(() -> "150".equals(text(activity, R.id.tv_integral_num)));

        user.addProperty("convert", "2");
        user.addProperty("balance", "80.00");
        EventBus.getDefault().post(new RefreshConvertNumber());
        waitFor(() -> "2".equals(text(activity, R.id.tv_convert_num)));
        assertEquals("80.00", text(activity, R.id.tv_yue_number));
    }

    @Test
    public void aFailedPointsReplyShowsTheServersNoteAndLeavesTheValues() throws Exception {
        MainActivity activity = launchAndLoad();
        // Setting the uid in AppConfig alone makes the next request use the unknown account. The
        // failed reply must leave the shown 120 points unchanged.
        AppConfig.UID = "9999";
        EventBus.getDefault().post(new Refresh());
        waitFor(() -> "user not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("120", text(activity, R.id.tv_integral_num));
    }
}
