package com.beltetra.ad.model;

/**
 * Parameters of one server request: the app key and the ad place (position) id. Built with
 * {@link Builder}.
 */
public class CatAdParam {

    private String appkey;
    private String adPlaceID;

    private CatAdParam(Builder builder) {
        this.appkey = builder.appkey;
        this.adPlaceID = builder.adPlaceID;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getAdPlaceID() {
        return adPlaceID;
    }

    public static class Builder {
        private String appkey;
        private String adPlaceID;

        public Builder() {
        }

        public Builder setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Builder setAdPlaceID(String adPlaceID) {
            this.adPlaceID = adPlaceID;
            return this;
        }

        public CatAdParam build() {
            return new CatAdParam(this);
        }
    }
}
