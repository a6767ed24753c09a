// Stand-in for the AMap (Gaode) search SDK (an outside server, replaced by a small working search over places.json): only the members the app calls.
package com.amap.api.services.core;

/** A point given by latitude and longitude, in degrees. */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
