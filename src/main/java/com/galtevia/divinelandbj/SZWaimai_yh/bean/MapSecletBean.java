/*
 * Holds seven string fields for a chosen location, each set one by one. Because the class is
 * Serializable, the object can be written out whole with Java serialisation.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.bean;

import java.io.Serializable;

/**
 * A location picked on the map screen, returned to the address screens as the {@code "bean"} extra.
 */
public class MapSecletBean implements Serializable {
    /**
     * The class offers setters only, so none of the seven fields can be read back through a method
     * here. latitude and longitude are strings, not numbers.
     */
    private String address;
    private String area;
    private String city;
    private String country;
    private String latitude;
    private String longitude;
    private String province;

    public MapSecletBean() {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
