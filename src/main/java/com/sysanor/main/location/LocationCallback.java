/*
 * Callback that receives either a resolved Location or a failure message for each location
 * request.
 */
package com.sysanor.main.location;

public interface LocationCallback {

    void onLocationReceived(Location location);

    void onLocationFailed(String msg);
}
