/*
 * Covers the two sides of SDK start-up. The first test waits for App's start to fetch the init
 * reply from the stub server, then checks that the reply stored in preferences carries code 0 and
 * the network app ids. The second test runs without App, so no init reply is ever stored. Loading
 * a splash ad there must call the listener's failure callback once and then throw.
 */
package com.beltetra.ad;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.beltetra.ad.ad.ADSplashAd;
import com.beltetra.ad.utils.QSpUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SadManagerTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void appStartFetchesAndStoresTheAppsNetworkIds() throws Exception {
        // Resets the server. App's own start-up makes the init request, so the test only waits for
        // its result.
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();

        // Polls until the reply body appears in preferences.
        waitFor(() -> QSpUtils.getFromSP(app, QSpUtils.INIT_BODY, null) != null);

        JSONObject body = new JSONObject((String) QSpUtils.getFromSP(app, QSpUtils.INIT_BODY, null));
        assertEquals(0, body.getInt("code"));
        assertEquals("1110000001", body.getJSONObject("result").getString("gdt_app_id"));
        assertEquals("5100001", body.getJSONObject("result").getString("csj_app_id"));
    }

    /** A plain Application (no App, so initAd never runs) in a sandbox of its own. */
    @Test
    @Config(application = Application.class, instrumentedPackages = "com.beltetra.ad")
    public void aLoadBeforeInitReportsNotInitAndThrows() {
        // Each listener callback is recorded as a string, in the order it came.
        List<String> calls = new ArrayList<>();
        ADSplashAd splash = new ADSplashAd(AdTestSupport.activity(), "splash_1", null, new ADSplashAd.ADSplashAdListener() {
            public void onAdSuccess() { calls.add("success"); }
            public void onAdFailed(int code, String errMsg) { calls.add(code + " " + errMsg); }
            public void onAdShow() { calls.add("show"); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onClose() { calls.add("close"); }
        }, 3000);

        // assertThrows takes the RuntimeException from loadAD, so the next line can check what the
        // listener heard before the throw.
        assertThrows(RuntimeException.class, splash::loadAD);
        // Exactly one callback, the failure, formatted as its code, a space and its message.
        assertEquals(List.of("40001 sdk need init"), calls);
    }
}
