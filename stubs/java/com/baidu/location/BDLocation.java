package com.baidu.location;

/**
 * Stand-in for Baidu's location result. Type 161 is a network fix; other types are the SDK's
 * error codes (62, 63, 167, ...).
 */
public final class BDLocation {
    int locType;
    String city;
    String cityCode;
    double latitude;
    double longitude;
    float radius;
    boolean hasAddr;

    public int getLocType() {
        return locType;
    }

    public boolean hasAddr() {
        return hasAddr;
    }

    public boolean hasAltitude() {
        return false;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasRadius() {
        return radius > 0;
    }

    public float getRadius() {
        return radius;
    }
}
