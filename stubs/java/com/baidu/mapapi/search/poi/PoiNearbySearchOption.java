/*
 * Each setter stores one field and returns this, so calls chain.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu search SDK's nearby-search request. */
public class PoiNearbySearchOption {
    int pageNum;
    LatLng location;
    int radius = 1000;
    String keyword;

    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** In metres. */
    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
