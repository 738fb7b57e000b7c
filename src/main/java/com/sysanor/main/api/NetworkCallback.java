/*
 * Result callback for NetworkHelp requests: onSuccess receives data, type and sent params, and
 * onFailure receives a message and the type.
 */
package com.sysanor.main.api;

import java.util.Map;

public interface NetworkCallback {

    void onSuccess(Object object, NetworkHelp.TYPE type, Map<String, String> params);

    void onFailure(String errorMsg, NetworkHelp.TYPE type);

}
