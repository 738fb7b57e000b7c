/*
 * Callback pair that reports either an error code with a message or a success payload.
 */
package com.sysanor.main.api;

public interface ApiCallback {
    void onError(int errorCode, String errorMsg);

    void onSuccess(Object data);
}
