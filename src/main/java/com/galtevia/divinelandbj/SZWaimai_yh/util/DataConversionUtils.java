package com.galtevia.divinelandbj.SZWaimai_yh.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Turns a map position (reverse-geocode result or location fix) into a PoiItem, so it can stand at
 * the head of a list of searched places.
 */
public class DataConversionUtils {

    /**
     * The queried point with the resolved address as title and snippet, and the province, city and
     * district names. Null when the result carries no address or point.
     */
    public static PoiItem changeToPoiItem(RegeocodeResult result) {
        if (result == null || result.getRegeocodeAddress() == null || result.getRegeocodeQuery() == null
                || result.getRegeocodeQuery().getPoint() == null) {
            return null;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        LatLonPoint point = result.getRegeocodeQuery().getPoint();
        String formatAddress = address.getFormatAddress();
        PoiItem item = new PoiItem("regeo", new LatLonPoint(point.getLatitude(), point.getLongitude()),
                formatAddress, formatAddress);
        item.setProvinceName(address.getProvince());
        item.setCityName(address.getCity());
        item.setAdName(address.getDistrict());
        item.setCityCode(address.getCityCode());
        item.setAdCode(address.getAdCode());
        return item;
    }

    /**
     * The fix's coordinates, titled with its POI name (the street address when there is none), and
     * the province, city and district names. Null for a null fix.
     */
    public static PoiItem changeToPoiItem(AMapLocation location) {
        if (location == null) {
            return null;
        }
        String title = location.getPoiName();
        if (title == null || title.length() == 0) {
            title = location.getAddress();
        }
        PoiItem item = new PoiItem("location", new LatLonPoint(location.getLatitude(), location.getLongitude()),
                title, location.getAddress());
        item.setProvinceName(location.getProvince());
        item.setCityName(location.getCity());
        item.setAdName(location.getDistrict());
        item.setCityCode(location.getCityCode());
        item.setAdCode(location.getAdCode());
        return item;
    }
}
