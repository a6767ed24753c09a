// Stand-in for the AMap (Gaode) location SDK (vendor service, not rebuilt): only the members the app calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StubPlaces;

/**
 * Locates the device. The position is the Java system property {@code stub.location} =
 * "lat,lon,city,poiName" (default "22.5431,114.0579,深圳市,市民中心"); with needAddress the
 * address, province, district and codes come from the nearest place of that city in the place
 * data file. Each startLocation delivers one fix to the listener on the main thread.
 */
public class AMapLocationClient {
    private static final String DEFAULT_LOCATION = "22.5431,114.0579,深圳市,市民中心";
    /** Error code of a failed fix: here, a setting that can't be read. */
    private static final int ERROR_LOCATION_FAILURE = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            AMapLocationListener target = listener;
            if (target != null) {
                target.onLocationChanged(locate(option.isNeedAddress()));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate(boolean needAddress) {
        AMapLocation location = new AMapLocation();
        String setting = System.getProperty("stub.location", DEFAULT_LOCATION);
        String[] parts = setting.split(",", 4);
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            location.errorCode = ERROR_LOCATION_FAILURE;
            location.errorInfo = "stub.location is not \"lat,lon,city,poiName\": " + setting;
            return location;
        }
        String city = parts.length > 2 ? parts[2].trim() : "";
        location.poiName = parts.length > 3 ? parts[3].trim() : "";
        if (needAddress) {
            StubPlaces.Place place = StubPlaces.nearest(location.latitude, location.longitude,
                    city.isEmpty() ? null : city);
            if (city.isEmpty() && place != null) {
                city = place.city;
            }
            if (place != null) {
                location.address = place.province + place.city + place.adName + place.address;
                location.province = place.province;
                location.district = place.adName;
                location.cityCode = place.cityCode;
                location.adCode = place.adCode;
            }
        }
        location.city = city;
        return location;
    }
}
