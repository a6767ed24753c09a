package com.beltetra.ad.ad;

/**
 * Video (media) events of an interstitial ad, handed to ADInteractionAd.setADMediaListener. The
 * channels deliver no video event through it yet, so it declares no methods.
 */
public interface ADInterActionVideolistener {
}
