// Stand-in for the AMap (Gaode) location SDK (vendor service, not rebuilt): only the members the app calls.
package com.amap.api.location;

/** Receives location fixes. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
