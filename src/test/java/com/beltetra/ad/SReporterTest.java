/*
 * Loads one banner with no listener, clicks it, and then checks two records. The stub server must
 * have received each event code for the placement, and every stored event must carry the app key
 * and the placement as its message. The day's counters stored in preferences must also show one
 * request, one success and one click. setUp waits for the init reply and then drops the counters'
 * singleton, so it is rebuilt on this test's application.
 */
package com.beltetra.ad;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.beltetra.ad.ad.ADBannerAd;
import com.beltetra.ad.utils.QSpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SReporterTest {
    private StubServer server;

    @BeforeClass
    public static void startServer() {
        // Runs once per class, before any test method creates the application.
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        server = AdTestSupport.serverWithInit();
        // the counters' instance keeps the context it was made with; make it on this test's app
        SARuler.destory();
    }

    @Test
    public void eachEventReachesTheServerAndTheDaysCountersCountThem() throws Exception {
        AdTestSupport.position(server, "banner_r", "gdt:gdt_banner_9");
        Activity activity = AdTestSupport.activity();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        // No listener is passed; the results are read only from the container and the server.
        new ADBannerAd(activity, "banner_r", container, null, 3000).loadAD();
        // The load is asynchronous, so the banner view must be in the container before it can be
        // clicked.
        waitFor(() -> container.getChildCount() == 1);
        // AdTestSupport.events sorts the codes, so the order in which the events arrive does not
        // matter.
        container.getChildAt(0).performClick();

        // request, loaded, shown, clicked
        waitFor(() -> AdTestSupport.events(server, "gdt_banner_9").equals(List.of(202, 203, 204, 205)));
        // The server's own threads append to the store, so it is read under its lock. The store
        // was reset in setUp, so every event in it belongs to this test.
        synchronized (server.store()) {
            for (JsonElement e : server.store().getAsJsonArray("ads_events")) {
                JsonObject event = e.getAsJsonObject();
                assertEquals("waimai_app", event.get("appkey").getAsString());
                assertEquals("gdt_banner_9", event.get("msg").getAsString());
            }
        }
        // The counters are saved under "ruler" plus SARuler's day string for the current time in
        // seconds, so the key is built the same way here.
        String day = SARuler.getDateNoLineToString(System.currentTimeMillis() / 1000);
        JSONObject counters = new JSONObject((String) QSpUtils.getFromSP(RuntimeEnvironment.getApplication(), "ruler" + day, null))
                .getJSONObject("ruler_banner_gdt_banner_9");
        // Each count is exactly 1 because there was one load and one click.
        assertEquals(1, counters.getInt("ask"));
        assertEquals(1, counters.getInt("suc"));
        assertEquals(1, counters.getInt("clk"));
    }
}
