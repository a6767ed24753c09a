/*
 * Three native-ad loads, each built through the nativeAd helper. A single "gdt" channel must
 * complete and be exposed. A "bd" channel listed first must be skipped without any request, so the
 * next channel serves. A failing first channel must be reported straight to the listener, without
 * trying the channel after it.
 */
package com.beltetra.ad.ad;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.beltetra.ad.model.NativADInfo;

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
public class ADNativeAdTest {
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

    /**
     * Builds an ad whose listener records each callback by name. NativADInfo and the playback
     * numbers are ignored.
     */
    private ADNativeAd nativeAd(String positionId) {
        return new ADNativeAd(AdTestSupport.activity(), positionId, new ADNativeAd.ADNativListener() {
            public void onAdFailed(int code, String msg) { calls.add("failed " + code); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onAdcomplete(NativADInfo info) { calls.add("complete"); }
            public void onADExposed() { calls.add("exposed"); }
            // Recorded as "status", but because the lists are compared exactly, none of these
            // flows expects a status change.
            public void onADStatusChanged(boolean isPlying, int current, int max) { calls.add("status"); }
        });
    }

    @Test
    public void nativeLoadsThroughTheServedNetwork() throws Exception {
        AdTestSupport.position(server, "native_t", "gdt:gdt_native_1");

        nativeAd("native_t").loadAD();

        waitFor(() -> calls.contains("exposed"));
        // Completion comes before exposure, and nothing else is called.
        assertEquals(List.of("complete", "exposed"), calls);
        // Four event codes for the single placement, sorted.
        waitFor(() -> AdTestSupport.events(server, "gdt_native_1").equals(List.of(202, 203, 204, 207)));
    }

    @Test
    public void aBaiduEntryIsPassedOverForTheNextNetwork() throws Exception {
        AdTestSupport.position(server, "native_b", "bd:bd_native_1", "gdt:gdt_native_3");

        nativeAd("native_b").loadAD();

        waitFor(() -> calls.contains("exposed"));
        // This is checked after the second channel's ad was exposed, and the "bd" placement has no
        // events at all, so it was never requested.
        assertTrue(AdTestSupport.events(server, "bd_native_1").isEmpty());
        // Only waits for 204 to appear, not for an exact list.
        waitFor(() -> AdTestSupport.events(server, "gdt_native_3").contains(204));
    }

    @Test
    public void nativeReportsTheFirstFailureWithoutTryingTheNextNetwork() throws Exception {
        AdTestSupport.position(server, "native_e", "csj:error_native", "gdt:gdt_native_2");

        nativeAd("native_e").loadAD();

        // Waits for the first callback, whatever it is.
        waitFor(() -> !calls.isEmpty());
        // Unlike the banner, splash, interstitial and reward paths, the first failure ends the
        // load: the listener gets -12 and nothing else.
        assertEquals(List.of("failed -12"), calls);
        // The second channel has no events, so it was never requested.
        assertTrue(AdTestSupport.events(server, "gdt_native_2").isEmpty());
    }
}
