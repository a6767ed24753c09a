/*
 * Two ways a reward-video load can fail. An empty position id and an unknown one fail with
 * different codes, and when every channel of a position fails, the caller hears a single failure
 * only after all channels were requested.
 */
package com.beltetra.ad.ad;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.beltetra.ad.AdTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The load path all ad kinds share (position config, then the networks in turn), through the reward video. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceBaseTest {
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
     * Starts the load right away and records each callback by name.
     */
    private void load(String positionId) {
        new ADRewardVideoAd(AdTestSupport.activity(), positionId, new ADRewardVideoAd.ADRewardListener() {
            public void onAdShow() { calls.add("show"); }
            public void onAdFailed(int code, String errMsg) { calls.add("failed " + code); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onVideoPlayError(String error) { calls.add("error"); }
            public void onPlayCompleted() { calls.add("completed"); }
            public void onAdClose() { calls.add("close"); }
            public void onReward() { calls.add("reward"); }
        }).loadAD();
    }

    @Test
    public void anEmptyOrUnknownPositionFailsWithItsCode() throws Exception {
        load("");
        // Checked right after loadAD with no waiting, so an empty id fails before loadAD returns.
        assertEquals(List.of("failed 40002"), calls);

        load("no_such_position");
        // An unknown id fails only after an asynchronous lookup, so the test waits for the second
        // entry.
        waitFor(() -> calls.size() == 2);
        assertEquals("failed 40003", calls.get(1));
    }

    @Test
    public void whenEveryNetworkFailsTheCallerHearsOnceAfterAllWereTried() throws Exception {
        // Three channels, each with a failing placement.
        AdTestSupport.position(server, "reward_all_fail", "gdt:error_r1", "csj:error_r2", "ks:-5");

        load("reward_all_fail");

        // Each placement must reach exactly 202 and 400, so all three were tried.
        for (String placement : List.of("error_r1", "error_r2", "-5")) {
            waitFor(() -> AdTestSupport.events(server, placement).equals(List.of(202, 400)));
        }
        waitFor(() -> !calls.isEmpty());
        // A single failure with -11, not one per channel.
        assertEquals(List.of("failed -11"), calls);
    }
}
