package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's place: its id, name and address. */
public class PoiInfo {
    public String uid;
    public String name;
    public String address;
}
