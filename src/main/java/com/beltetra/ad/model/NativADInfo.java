package com.beltetra.ad.model;

/**
 * Data of a loaded native ad, handed to ADNativeAd.ADNativListener.onAdcomplete. The channel
 * implementations hand over an empty instance; the ad itself stays inside the channel.
 */
public class NativADInfo {

    public NativADInfo() {
    }
}
