// Stand-in for the AMap (Gaode) search SDK (an outside server, replaced by a small working search over places.json): only the members the app calls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Names a point (reverse geocoding) from the place data file: the address is that of the nearest
 * place, and the places within the query's radius are listed nearest first. Answered with code
 * 1000 on the main thread (to the listener set when the answer arrives).
 */
public class GeocodeSearch {
    /** Coordinates in AMap's own (GCJ-02) system. */
    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener target = listener;
                if (target != null) {
                    target.onRegeocodeSearched(new RegeocodeResult(query, address(query)), CODE_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress address(RegeocodeQuery query) {
        final LatLonPoint point = query == null ? null : query.getPoint();
        List<PoiItem> pois = new ArrayList<>();
        if (point == null) {
            return new RegeocodeAddress("", "", "", "", "", "", pois);
        }
        List<StubPlaces.Place> near = new ArrayList<>();
        for (StubPlaces.Place place : StubPlaces.all()) {
            if (distanceTo(point, place) <= query.radius) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<StubPlaces.Place>() {
            @Override
            public int compare(StubPlaces.Place p1, StubPlaces.Place p2) {
                return Double.compare(distanceTo(point, p1), distanceTo(point, p2));
            }
        });
        for (StubPlaces.Place place : near) {
            pois.add(place.toPoiItem());
        }
        StubPlaces.Place nearest = StubPlaces.nearest(point.getLatitude(), point.getLongitude(), null);
        if (nearest == null) {
            return new RegeocodeAddress("", "", "", "", "", "", pois);
        }
        return new RegeocodeAddress(nearest.formatAddress(), nearest.province, nearest.city,
                nearest.adName, nearest.cityCode, nearest.adCode, pois);
    }

    private static double distanceTo(LatLonPoint point, StubPlaces.Place place) {
        return StubPlaces.distance(point.getLatitude(), point.getLongitude(), place.lat, place.lon);
    }

    /** Receives geocoding answers. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
