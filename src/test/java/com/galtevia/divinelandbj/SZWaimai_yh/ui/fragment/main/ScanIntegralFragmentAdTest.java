/*
 * Tests the ad features of MainActivity's points page against the stub server: a rewarded video
 * started from the video task, and a native express ad placed in the page's container. After each
 * action the tests read what the server recorded, such as adlog entries, per-place ad events and
 * the first user's adNums and point values. Every read of the server's JSON store holds that
 * store's monitor, and user() returns a deep copy. As a result, assertions never walk arrays or
 * objects while the server is still adding to them. Tests keep no activity controller, so nothing
 * is torn down after each test.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScanIntegralFragmentAdTest {
    /**
     * The stub backend returned by AppTestSupport, whose store the tests read and, in one test,
     * edit.
     */
    private StubServer server;

    /** Started before App, so App points the ad aggregator at it too. */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // All three tests run as the seeded user, whose points start at 120.
        AppTestSupport.loginSeededUser();
    }

    private MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The controller is not kept, so this activity is never run through pause, stop or
        // destroy.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private JsonObject user() {
        synchronized (server.store()) {
            // The deep copy is a snapshot, so later server writes cannot change the values under
            // test.
            return server.store().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        }
    }

    /**
     * Collects the onType of every stored adlog entry as a string, in the order stored.
     */
    private List<String> adlogTypes() {
        List<String> types = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonElement e : server.store().getAsJsonArray("ads_adlogs")) {
                types.add(e.getAsJsonObject().get("onType").getAsString());
            }
        }
        return types;
    }

    @Test
    public void videoTaskPlaysTheRewardVideoAndTheServerAwardsItsPoints() throws Exception {
        MainActivity activity = launch();
        // The seeded 120 points on screen show that the page has loaded before the task button is
        // pressed.
        waitFor(() -> "120".equals(((TextView) activity.findViewById(R.id.tv_integral_num)).getText().toString()));

        activity.findViewById(R.id.tv_task_go_video).performClick();

        // the seeded position serves GDT first: show, completed, reward, close, each sent as adlog
        waitFor(() -> adlogTypes().size() == 4);
        // containsAll checks that the four types are present, not their order.
        assertTrue(adlogTypes().containsAll(List.of("3", "7", "9", "5")));
        // adNums goes from the seeded count up to "1", and points rise from 120 to 130, the +10
        // reward shown for the video task.
        assertEquals("1", user().get("adNums").getAsString());
        assertEquals("130", user().get("point").getAsString());
    }

    @Test
    public void rewardBeyondTheDaysAdCountIsRecordedWithoutPoints() throws Exception {
        synchronized (server.store()) {
            // Changed under the store's lock before launch, so the page and the server both start
            // with five ads already counted.
            server.store().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("adNums", "5");
        }
        MainActivity activity = launch();
        waitFor(() -> "120".equals(((TextView) activity.findViewById(R.id.tv_integral_num)).getText().toString()));

        activity.findViewById(R.id.tv_task_go_video).performClick();

        // Waiting for the reward log and all four entries makes sure the server has handled the
        // reward before the totals are checked.
        waitFor(() -> adlogTypes().contains("9") && adlogTypes().size() == 4);
        // The reward is logged, but adNums stays "5" and the points stay "120", with no reward
        // added.
        assertEquals("5", user().get("adNums").getAsString());
        assertEquals("120", user().get("point").getAsString());
    }

    @Test
    public void pageShowsTheNativeExpressAdOfItsPosition() throws Exception {
        MainActivity activity = launch();
        ViewGroup rlgroup = activity.findViewById(R.id.rlgroup);

        // native_1 is served by Pangle (csj) first; its rendered view lands in the container
        waitFor(() -> rlgroup.getChildCount() == 1);
        // The rendered ad is a single TextView whose text is "广告".
        assertEquals("广告", ((TextView) rlgroup.getChildAt(0)).getText().toString());
        // The server records events for the ad's place id; the test waits until these three codes
        // have all been sent for it.
        waitFor(() -> events("csj_express_1001").containsAll(List.of(202, 203, 204)));
    }

    /**
     * Returns the codes of the stored ad events whose place_id equals the given id, in the order
     * stored.
     */
    private List<Integer> events(String placeId) {
        List<Integer> codes = new ArrayList<>();
        synchronized (server.store()) {
            JsonArray events = server.store().getAsJsonArray("ads_events");
            for (JsonElement e : events) {
                if (placeId.equals(e.getAsJsonObject().get("place_id").getAsString())) {
                    codes.add(e.getAsJsonObject().get("code").getAsInt());
                }
            }
        }
        return codes;
    }
}
