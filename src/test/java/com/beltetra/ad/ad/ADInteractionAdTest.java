/*
 * An interstitial position lists a failing "csj" placement and then a working "ks" one. The
 * listener must hear success and show only. The server must hold 202 and 400 for the failed
 * placement and 202 and 203 for the one that served.
 */
package com.beltetra.ad.ad;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.beltetra.ad.AdTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ADInteractionAdTest {
    private StubServer server;
    /**
     * Callback names in arrival order; this list is new for each test.
     */
    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        server = AdTestSupport.serverWithInit();
    }

    @Test
    public void interstitialFallsBackToTheNextNetworkAndShows() throws Exception {
        // Both placements start with 202; only the second is expected to reach 203.
        AdTestSupport.position(server, "inter_t", "csj:error_inter", "ks:700100001");

        new ADInteractionAd(AdTestSupport.activity(), "inter_t", new ADInteractionAd.ADInteractionAdListener() {
            public void onAdSuccess() { calls.add("success"); }
            public void onAdFailed(int code, String msg) { calls.add("failed " + code); }
            public void onAdShow() { calls.add("show"); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onADClosed() { calls.add("closed"); }
        }).loadAD();

        waitFor(() -> calls.contains("show"));
        // No "failed" or "clicked" entries: the fallback is silent and the test never clicks.
        assertEquals(List.of("success", "show"), calls);
        // Each placement is waited on separately, because their events can arrive after the
        // listener has already been called.
        waitFor(() -> AdTestSupport.events(server, "error_inter").equals(List.of(202, 400)));
        waitFor(() -> AdTestSupport.events(server, "700100001").equals(List.of(202, 203)));
    }
}
