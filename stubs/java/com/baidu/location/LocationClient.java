package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location client (no registry serves it, and the machine has no location
 * service): start() reports one location to the registered listeners on the main thread, taken
 * from system properties with these defaults:
 * baidu.location.type 161 (a network fix; an error code such as 63 reports a failure),
 * baidu.location.city 北京市, baidu.location.cityCode 131, baidu.location.latitude 39.915,
 * baidu.location.longitude 116.404, baidu.location.radius 40 (metres).
 */
public final class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Report report = new Report();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }

    private final class Report implements Runnable {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            location.locType = Integer.parseInt(System.getProperty("baidu.location.type", "161"));
            location.city = System.getProperty("baidu.location.city", "北京市");
            location.cityCode = System.getProperty("baidu.location.cityCode", "131");
            location.latitude = Double.parseDouble(System.getProperty("baidu.location.latitude", "39.915"));
            location.longitude = Double.parseDouble(System.getProperty("baidu.location.longitude", "116.404"));
            location.radius = Float.parseFloat(System.getProperty("baidu.location.radius", "40"));
            location.hasAddr = option.needAddress && location.city.length() > 0;
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    }
}
