package com.galtevia.divinelandbj.SZWaimai_yh.util;

/**
 * Ad position ids handed to the ad aggregator (com.beltetra.ad). Each id is looked up on the ad
 * server, which answers with the channel configuration for that position.
 */
public class AdConfig {
    /**
     * Position of the reward video shown on the scan-integral screens.
     */
    public static final String reward_viddeo_place_id = "reward_video_1";
    /**
     * Position of the native express ad on the scan-integral page.
     */
    public static final String testnative = "native_1";
}
