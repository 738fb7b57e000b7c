/*
 * A plain value holder for a fix: setters fill every field, and only the address flag, city,
 * latitude and longitude have getters. Because it is Serializable, the whole object can be written
 * out with Java serialization.
 */
package com.sysanor.main.location;

import java.io.Serializable;

/**
 * A position fix as LocationReceiver takes it from the location client, kept in the cache.
 */
public class Location implements Serializable {

    private boolean hasAddr;
    private boolean hasAltitude;
    private boolean hasRadius;
    /**
     * Null until set, and set separately from hasAddr, so the flag and the city can disagree.
     */
    private String city;
    private String cityCode;
    /**
     * Both coordinates default to 0.0, so a fix whose coordinates were never set reads as the
     * point 0,0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    /**
     * Defaults to 0; hasRadius is the separate flag telling whether a radius was given.
     */
    private float radius;

    /** Whether the fix carries an address (and so a city). */
    public boolean hasAddr() {
        return hasAddr;
    }

    public void setHasAddr(boolean hasAddr) {
        this.hasAddr = hasAddr;
    }

    public void setHasAltitude(boolean hasAltitude) {
        this.hasAltitude = hasAltitude;
    }

    public void setHasRadius(boolean hasRadius) {
        this.hasRadius = hasRadius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
