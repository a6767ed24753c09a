/*
 * Splash loads where a failing "gdt" placement comes before a working "bd" one. With a listener,
 * the calls must be success, show and close, with no failure. Without a listener, the fallback
 * must still happen. In both tests the served view is the container's only child, and the server
 * records the served placement's 202, 203 and 204.
 */
package com.beltetra.ad.ad;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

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
public class ADSplashAdTest {
    private StubServer server;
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
    public void splashFallsBackFromAFailingNetworkToTheNextAndShowsIt() throws Exception {
        // The failing placement comes first, so the splash path has to fall back.
        AdTestSupport.position(server, "splash_t", "gdt:error_splash", "bd:bd_splash_1");
        Activity activity = AdTestSupport.activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // The timeout argument is 3000 here, as in the other splash and banner loads.
        new ADSplashAd(activity, "splash_t", container, new ADSplashAd.ADSplashAdListener() {
            public void onAdSuccess() { calls.add("success"); }
            public void onAdFailed(int code, String errMsg) { calls.add("failed " + code); }
            public void onAdShow() { calls.add("show"); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onClose() { calls.add("close"); }
        }, 3000).loadAD();

        // Waits for "close", the last callback this flow produces.
        waitFor(() -> calls.contains("close"));
        assertEquals(List.of("success", "show", "close"), calls);
        // Only the served splash view ends up in the container.
        assertEquals(1, container.getChildCount());
        // The failed placement holds only 202 and 400.
        waitFor(() -> AdTestSupport.events(server, "error_splash").equals(List.of(202, 400)));
        waitFor(() -> AdTestSupport.events(server, "bd_splash_1").equals(List.of(202, 203, 204)));
    }

    @Test
    public void splashWithoutAListenerStillFallsBackToTheNextNetwork() throws Exception {
        AdTestSupport.position(server, "splash_n", "gdt:error_splash_n", "bd:bd_splash_n");
        Activity activity = AdTestSupport.activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // A null listener must not stop the load or the fallback.
        new ADSplashAd(activity, "splash_n", container, null, 3000).loadAD();

        // With no callbacks to watch, the served placement's events are the only sign that the
        // load finished.
        waitFor(() -> AdTestSupport.events(server, "bd_splash_n").equals(List.of(202, 203, 204)));
        assertEquals(1, container.getChildCount());
    }
}
