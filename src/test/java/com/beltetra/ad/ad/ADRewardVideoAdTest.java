/*
 * Reward-video loads through different channel mixes, all built through the reward helper. In the
 * first test, two failing channels fall through to a working "csj" one. In the second, an unknown
 * "ylh" channel comes first, and the failing "bd" channel after it must be requested only once. In
 * the third, positions with a single "bd" or "ks" channel must each run the full show, completed,
 * reward and close sequence.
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
public class ADRewardVideoAdTest {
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
     * Each listener callback is recorded by name, so order and count can be compared exactly.
     */
    private ADRewardVideoAd reward(String positionId) {
        return new ADRewardVideoAd(AdTestSupport.activity(), positionId, new ADRewardVideoAd.ADRewardListener() {
            public void onAdShow() { calls.add("show"); }
            public void onAdFailed(int code, String errMsg) { calls.add("failed " + code); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onVideoPlayError(String error) { calls.add("error"); }
            public void onPlayCompleted() { calls.add("completed"); }
            public void onAdClose() { calls.add("close"); }
            public void onReward() { calls.add("reward"); }
        });
    }

    @Test
    public void rewardVideoFallsBackThroughFailingNetworksAndRewards() throws Exception {
        // Baidu answers no ad; a Kuaishou id that is no number fails inside the aggregator (402)
        AdTestSupport.position(server, "reward_t", "bd:error_reward", "ks:not_a_number", "csj:csj_reward_1");

        reward("reward_t").loadAD();

        waitFor(() -> calls.contains("close"));
        // The failures of the first two channels never reach the listener, only the third
        // channel's playback.
        assertEquals(List.of("show", "completed", "reward", "close"), calls);
        waitFor(() -> AdTestSupport.events(server, "error_reward").equals(List.of(202, 400)));
        // The "ks" id that is not a number fails with its own code, 402, rather than the 400 of
        // the "bd" failure.
        waitFor(() -> AdTestSupport.events(server, "not_a_number").equals(List.of(202, 402)));
        waitFor(() -> AdTestSupport.events(server, "csj_reward_1").equals(List.of(202, 203, 204, 206)));
    }

    @Test
    public void rewardVideoTriesAFailingNetworkOnceWhenAnUnknownNetworkComesFirst() throws Exception {
        // "ylh" comes first, ahead of the channel that fails.
        AdTestSupport.position(server, "reward_u", "ylh:ylh_reward_1", "bd:error_reward_u", "csj:csj_reward_2");

        reward("reward_u").loadAD();

        waitFor(() -> calls.contains("close"));
        assertEquals(List.of("show", "completed", "reward", "close"), calls);
        // Waits until the "csj" ad has finished and the failing placement has at least two events.
        waitFor(() -> AdTestSupport.events(server, "csj_reward_2").equals(List.of(202, 203, 204, 206))
                && AdTestSupport.events(server, "error_reward_u").size() >= 2);
        // Leaves 300 ms for any duplicate request to arrive before counting.
        Thread.sleep(300);
        // Exactly one request and one failure, so the placement was tried once.
        assertEquals(List.of(202, 400), AdTestSupport.events(server, "error_reward_u"));
    }

    @Test
    public void rewardOfBaiduAndKuaishouReachesTheListener() throws Exception {
        AdTestSupport.position(server, "reward_bd", "bd:bd_reward_1");
        AdTestSupport.position(server, "reward_ks", "ks:700200001");

        // The second load starts only after the first has closed, so the two sequences cannot
        // interleave in calls.
        reward("reward_bd").loadAD();
        waitFor(() -> calls.contains("close"));
        reward("reward_ks").loadAD();
        // Eight entries is four callbacks for each of the two ads.
        waitFor(() -> calls.size() == 8);

        assertEquals(List.of("show", "completed", "reward", "close", "show", "completed", "reward", "close"), calls);
    }
}
