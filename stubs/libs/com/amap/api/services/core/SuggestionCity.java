// Stand-in for the AMap (Gaode) search SDK (an outside server, replaced by a small working search over places.json): only the members the app calls.
package com.amap.api.services.core;

/** A city where a search that found nothing in the asked city would find places. */
public class SuggestionCity {
    private final String cityName;
    private final String cityCode;
    private final String adCode;

    SuggestionCity(String cityName, String cityCode, String adCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
