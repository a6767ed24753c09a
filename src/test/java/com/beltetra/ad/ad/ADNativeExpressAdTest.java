/*
 * An express position lists a failing "ks" placement and then a working "gdt" one. The listener
 * must hear complete and then exposed, with no failure, and the served view must be the
 * container's only child. The server must record 202 and 400 for the failed placement.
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
public class ADNativeExpressAdTest {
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
    public void expressFallsBackToTheNextNetworkAndRendersIntoTheContainer() throws Exception {
        // a negative id is Kuaishou's failing placement
        AdTestSupport.position(server, "express_t", "ks:-1", "gdt:gdt_express_1");
        // The ad renders into this container, so the container must be attached to a live activity
        // first.
        Activity activity = AdTestSupport.activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        new ADNativeExpressAd(activity, "express_t", container, new ADNativeExpressAd.NativeExpressAdListener() {
            public void onAdFailed(int code, String msg) { calls.add("failed " + code); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onAdcomplete() { calls.add("complete"); }
            public void onAdShow() { calls.add("show"); }
            public void onADExposed() { calls.add("exposed"); }
        }).loadAD();

        // Waits on "exposed", the last callback in this flow.
        waitFor(() -> calls.contains("exposed"));
        assertEquals(List.of("complete", "exposed"), calls);
        // Only the served network's view is added; the failed channel leaves nothing behind in the
        // container.
        assertEquals(1, container.getChildCount());
        // The placement id "-1" is also the key under which the server stores its events.
        waitFor(() -> AdTestSupport.events(server, "-1").equals(List.of(202, 400)));
    }
}
