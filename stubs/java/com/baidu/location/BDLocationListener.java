package com.baidu.location;

/** Stand-in for Baidu's location listener: LocationClient reports each location here. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
