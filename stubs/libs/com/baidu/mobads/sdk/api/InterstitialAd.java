// Stand-in for the Baidu Mobads SDK (see BDAdConfig): the ad code only declares a field of this type.
package com.baidu.mobads.sdk.api;

public class InterstitialAd {
}
