package com.beltetra.ad.ad;

/**
 * Video (media) events of a native ad, handed to ADNativeAd / ADNativeExpressAd through
 * setADMediaListener and passed on to the channel implementations. The channels deliver no
 * video event through it yet, so it declares no methods.
 */
public interface ADNativeVideolistener {
}
