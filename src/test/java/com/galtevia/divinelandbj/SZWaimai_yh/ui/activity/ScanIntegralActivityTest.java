/*
 * Tests the points screen against the stub server with a seeded, logged-in user. It checks the
 * shown values, the menu and button targets, the camera permission flow, the rewarded-video task,
 * refreshes driven by events, the logged-out redirects and the double-press back. Each test
 * launches the screen through a controller kept in a field so tearDown can end its lifecycle. Most
 * tests first wait for the seeded points value of 120 to appear. Navigation is checked by idling
 * the main looper and popping the next started intent. Server-side effects are read from the store
 * under a lock on the store object.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.RefreshConvertNumber;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The points screen nothing in the app starts: started from its intent. */
@RunWith(RobolectricTestRunner.class)
public class ScanIntegralActivityTest {
    private StubServer server;
    private Application app;
    /**
     * Holds the controller of the activity the current test launched, so tearDown can take that
     * activity through pause, stop and destroy.
     */
    private ActivityController<ScanIntegralActivity> controller;

    /** Started before App, so App points the ad aggregator at it too. */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loginSeededUser();
    }

    @After
    public void tearDown() {
        // The controller is null when a test launched nothing, and the teardown is skipped when
        // the activity is already destroyed.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private ScanIntegralActivity launch() {
        controller = Robolectric.buildActivity(ScanIntegralActivity.class,
                new Intent(app, ScanIntegralActivity.class)).setup();
        return controller.get();
    }

    private ScanIntegralActivity launchAndLoad() throws Exception {
        ScanIntegralActivity activity = launch();
        // The screen only counts as loaded once the points label shows the seeded user's 120,
        // which comes back from the server after launch.
        waitFor(() -> "积分：120".equals(text(activity, R.id.tv_integral)));
        return activity;
    }

    private static String text(ScanIntegralActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent started(ScanIntegralActivity activity) {
        // Idles the main looper first, so any intent posted after a click has been started.
        // getNextStartedActivity removes the intent it returns, so each call sees only starts made
        // since the last call, or null if there are none.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void clickMenu(ScanIntegralActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.recycler_view);
        // Measures and lays out the list at a fixed 1000 by 1000 size. Before that it has no
        // laid-out rows and findViewHolderForAdapterPosition returns null.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private JsonObject user() {
        // Reads under a lock on the store object and returns a deep copy, so later server writes
        // can't change the snapshot while a test reads it.
        synchronized (server.store()) {
            return server.store().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        }
    }

    private List<String> adlogTypes() {
        List<String> types = new ArrayList<>();
        synchronized (server.store()) {
            // Collects the onType value of each stored ad log entry in store order, again under
            // the store's lock.
            for (JsonElement e : server.store().getAsJsonArray("ads_adlogs")) {
                types.add(e.getAsJsonObject().get("onType").getAsString());
            }
        }
        return types;
    }

    @Test
    public void showsTheUsersNamePointsAndBalance() throws Exception {
        ScanIntegralActivity activity = launchAndLoad();
        // The balance is set from the same server load that supplies the points, so it is checked
        // once the points have appeared. The user name shows separately, so it gets its own wait.
        assertEquals("余额：100.00", text(activity, R.id.tv_yue));
        waitFor(() -> "Test User".equals(text(activity, R.id.tv_user_phone)));
    }

    @Test
    public void menuOpensPointsDetailsAndExchangeAndItsOtherRowsDoNothing() throws Exception {
        ScanIntegralActivity activity = launchAndLoad();
        clickMenu(activity, 0);
        assertOpens(IntegralDetailsActivity.class, started(activity));
        // Rows 1 and 3 start nothing. Row 2 opens the exchange screen with the user's convert
        // count of 3 and points of 120 as string extras.
        clickMenu(activity, 1);
        assertNull(started(activity));
        clickMenu(activity, 2);
        Intent exchange = started(activity);
        assertOpens(IntegralExchangeActivity.class, exchange);
        assertEquals("3", exchange.getStringExtra("convert"));
        assertEquals("120", exchange.getStringExtra("point"));
        clickMenu(activity, 3);
        assertNull(started(activity));
    }

    @Test
    public void videoTaskPlaysTheRewardVideoAndTheServerAwardsItsPoints() throws Exception {
        ScanIntegralActivity activity = launchAndLoad();

        activity.findViewById(R.id.tv_task_go_video).performClick();

        // the seeded position serves GDT first: show, completed, reward, close, each sent as adlog
        waitFor(() -> adlogTypes().size() == 4);
        assertTrue(adlogTypes().containsAll(List.of("3", "7", "9", "5")));
        assertEquals("1", user().get("adNums").getAsString());
        // The reward is expected to count one ad and add 10 points to the seeded 120, giving 130.
        assertEquals("130", user().get("point").getAsString());
    }

    @Test
    public void buttonsOpenSettingsAndTheScanner() throws Exception {
        // The camera permission is granted before launch, so the scan button goes straight to the
        // scanner instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanIntegralActivity activity = launchAndLoad();
        activity.findViewById(R.id.iv_set).performClick();
        assertOpens(SettingActivity.class, started(activity));
        activity.findViewById(R.id.iv_scan).performClick();
        assertOpens(ScannerActivity.class, started(activity));
    }

    @Test
    public void aDeniedCameraOpensTheAppsSettingsAndClosesTheScreen() throws Exception {
        ScanIntegralActivity activity = launchAndLoad();
        activity.findViewById(R.id.iv_scan).performClick();
        // With no granted camera permission, the first intent started is the platform's permission
        // request. Its request code is read back so the denial can be sent with the same code.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(activity).getAction());
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;

        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = started(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a package: URI, and the
        // screen finishes right after starting it.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedOutStartAndEachButtonGoToLogin() throws Exception {
        // Removing the stored uid and reloading the user data leaves the app logged out before the
        // screen starts.
        SpUtil.remove("uid");
        App.getInstance().initUserData();
        ScanIntegralActivity activity = launch();
        assertOpens(LoginQuickActivity.class, started(activity));
        // Settings, the header image and the video task each send the user to quick login instead
        // of doing their normal action.
        for (int id : new int[]{R.id.iv_set, R.id.iv_header_img, R.id.tv_task_go_video}) {
            activity.findViewById(id).performClick();
            assertOpens(LoginQuickActivity.class, started(activity));
        }
        // No ad log entry is written while logged out, so the video task never reaches the ad.
        assertEquals(0, adlogTypes().size());
    }

    @Test
    public void refreshEventsReloadPointsAndBalance() throws Exception {
        ScanIntegralActivity activity = launchAndLoad();
        // Takes the live user object, not a copy from user(), so the edits below are what the
        // server returns on the next load.
        JsonObject user = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("point", "150");
        // Refresh reloads the points, and RefreshConvertNumber, posted next, reloads the balance.
        // Each value is changed in the store before its event is posted.
        EventBus.getDefault().post(new Refresh());
        waitFor(() -> "积分：150".equals(text(activity, R.id.tv_integral)));

        user.addProperty("balance", "80.00");
        EventBus.getDefault().post(new RefreshConvertNumber());
        waitFor(() -> "余额：80.00".equals(text(activity, R.id.tv_yue)));
    }

    @Test
    public void aFailedPointsReplyShowsTheServersNoteAndLeavesTheValues() throws Exception {
        ScanIntegralActivity activity = launchAndLoad();
        // Points the app at a user id that the store does not hold, so the next load fails and the
        // server's error text is shown as a toast.
        AppConfig.UID = "9999";
        EventBus.getDefault().post(new RefreshConvertNumber());
        waitFor(() -> "user not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the failed reply the points label keeps its last good value of 120.
        assertEquals("积分：120", text(activity, R.id.tv_integral));
    }

    @Test
    public void backClosesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        ScanIntegralActivity activity = launchAndLoad();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast. The second, sent straight after it and so well
        // within two seconds, finishes the screen.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.tip_string_38), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
