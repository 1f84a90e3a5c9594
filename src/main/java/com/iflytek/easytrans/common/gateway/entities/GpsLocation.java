package com.iflytek.easytrans.common.gateway.entities;

/**
 * Where the device is, as sent in the common request parameters: coordinates and, when known,
 * province and city names.
 */
public class GpsLocation {

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;

    public GpsLocation(double latitude, double longitude, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
