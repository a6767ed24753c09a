// Stand-in for the AMap (Gaode) location SDK (vendor service, not rebuilt): only the members the app calls.
package com.amap.api.location;

/**
 * One location fix. Error code 0 means success. Plain fields only (filled by AMapLocationClient), so
 * it can be stored as JSON.
 */
public class AMapLocation {
    int errorCode;
    String errorInfo = "success";
    double latitude;
    double longitude;
    String poiName;
    String address;
    String province;
    String city;
    String district;
    String cityCode;
    String adCode;

    AMapLocation() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
