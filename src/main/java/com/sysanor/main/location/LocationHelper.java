/*
 * Supplies locations to registered listeners from one shared location client. A request answers at
 * once from the object cache when a Location is stored there; otherwise it starts the client. The
 * constructor sets the client to battery-saving mode with address lookup and GCJ-02 coordinates,
 * and attaches a LocationReceiver. That receiver caches each successful result, stops the client
 * and reports back through notifyListeners. Listener registration and notification share one lock.
 */
package com.sysanor.main.location;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.seldeno.lib.cache.ObjectCache;
import com.sysanor.main.App;

import java.util.LinkedList;

public final class LocationHelper {

    private static LocationHelper instance;

    /**
     * Guards the listener list in addListener, removeListener and notifyListeners.
     */
    private Object lock = new Object();

    private LinkedList<LocationCallback> listeners = new LinkedList<LocationCallback>();

    /**
     * Package-private, like cacheKey and locationClient, because LocationReceiver writes
     * successful results here and stops the client.
     */
    ObjectCache cache;

    String cacheKey = "localtion";

    LocationClient locationClient;

    private LocationHelper() {
        this.cache = ObjectCache.get(App.getAppContext());
        this.locationClient = new LocationClient(App.getAppContext());
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(LocationMode.Battery_Saving);
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setAddrType("all");
        locationClientOption.setCoorType("gcj02");
        locationClient.setLocOption(locationClientOption);
        locationClient.registerLocationListener(new LocationReceiver(this));
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }

        return instance;
    }

    public final void addListener(LocationCallback listener) {
        synchronized (lock) {
            // A listener that is already registered is not added again, so each event reaches it
            // once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final void removeListener(LocationCallback listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    public final void requestLocation() {
        // When a cached value exists, listeners are notified on the caller's thread and the client
        // is not started.
        Location location = (Location) this.cache.getAsObject(this.cacheKey);
        if (location == null) {
            locationClient.start();
        } else {
            notifyListeners(null, location);
        }
    }

    final void notifyListeners(String errorMsg, Location location) {
        synchronized (lock) {
            // Loops over a copy, so a callback can add or remove listeners without disturbing the
            // iteration. A null errorMsg selects the success callback.
            for (LocationCallback l : new LinkedList<LocationCallback>(listeners)) {
                if (errorMsg == null) {
                    l.onLocationReceived(location);
                } else {
                    l.onLocationFailed(errorMsg);
                }
            }
        }
    }
}
