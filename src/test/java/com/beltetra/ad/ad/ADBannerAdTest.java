/*
 * Gives a banner position two channels: a failing "bd" placement first and a working "gdt"
 * placement second. The listener must hear success, show and the click, with no failure, because
 * the second channel serves the ad. The server must also record only the request and failure codes
 * for the first placement.
 */
package com.beltetra.ad.ad;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RelativeLayout;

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
public class ADBannerAdTest {
    private StubServer server;
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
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
    public void bannerFallsBackToTheNextNetworkShowsAndReportsTheClick() throws Exception {
        // The channels are tried in the order given here, since position_rule is numbered 1, 2
        // from that order.
        AdTestSupport.position(server, "banner_t", "bd:error_banner", "gdt:gdt_banner_1");
        Activity activity = AdTestSupport.activity();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);

        new ADBannerAd(activity, "banner_t", container, new ADBannerAd.ADBannerAdListener() {
            public void onAdSuccess() { calls.add("success"); }
            public void onAdFailed(int code, String msg) { calls.add("failed " + code); }
            public void onAdShow() { calls.add("show"); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onADClosed() { calls.add("closed"); }
        }, 3000).loadAD();
        // The load completes asynchronously; the banner view is only present once "show" has been
        // recorded.
        waitFor(() -> calls.contains("show"));
        container.getChildAt(0).performClick();

        // There is no "failed" entry, so the first channel's failure does not reach the listener
        // when a later channel succeeds.
        assertEquals(List.of("success", "show", "clicked"), calls);
        // The failed placement's sorted events must be exactly 202 and 400.
        waitFor(() -> AdTestSupport.events(server, "error_banner").equals(List.of(202, 400)));
    }
}
