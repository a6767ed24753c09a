/*
 * Bundles a place's region names and codes, its coordinates, title and snippet with a contact's
 * name, phone and sex, all as string fields. Because every field is a String, the whole object can
 * go through Java serialisation in one piece. Fields are set one at a time, and any field left
 * unset stays null.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.bean;

import java.io.Serializable;

/**
 * A picked place (map POI) plus the contact at it, passed between the address and run-errand screens.
 */
public class MapPoiItemBean implements Serializable {
    /** Intent extra key under which the bean is passed. */
    public static final String ADDRESS = "address";

    /**
     * adCode, cityCode, cityName, postcode and provinceCode have setters only, but their values
     * are still written out when the bean is serialised.
     */
    private String adCode;
    private String adName;
    private String cityCode;
    private String cityName;
    /**
     * The coordinates are strings, so callers that need numbers must parse them, and null or
     * malformed text makes Double.parseDouble throw.
     */
    private String latitude;
    private String longitude;
    private String postcode;
    private String provinceCode;
    private String provinceName;
    private String snippet;
    private String title;
    private String userName;
    private String userPhone;
    private String userSex;

    /**
     * No serialVersionUID is declared, so Java derives one from the class members. Adding or
     * removing a field changes that value, and a bean serialised before the change no longer reads
     * back.
     */
    public MapPoiItemBean() {
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }
}
