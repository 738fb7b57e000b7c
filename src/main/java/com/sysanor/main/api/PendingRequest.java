/*
 * Holds a like, follow or unfollow call that is parked until login, so NetworkHelp can replay it.
 * It keeps the caller's params map itself rather than a copy.
 */
package com.sysanor.main.api;

import java.util.Map;

final class PendingRequest {

    public PendingRequest(NetworkHelp.TYPE type, Map<String,String> params,NetworkCallback callback){
        this.type = type;
        this.params = params;
        this.callback = callback;
    }
    public NetworkHelp.TYPE type;
    public Map<String,String> params;
    public NetworkCallback callback;
}
