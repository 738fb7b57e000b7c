/*
 * A mutable place record: a string id, a name and coordinates as doubles. Every field has a getter
 * and a setter, and the record can be written whole with Java serialization.
 */
package com.sysanor.main.model;

import java.io.Serializable;

/**
 * The place a new status is posted from.
 */
public class Poi implements Serializable {

    String id;
    String name;
    /**
     * Both coordinates default to 0.0, so a place whose coordinates were never set cannot be told
     * apart from one at 0,0.
     */
    double latitude;
    double longitude;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
