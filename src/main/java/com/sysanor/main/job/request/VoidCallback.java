/*
 * Callback with one method, onDone, taking no arguments and returning nothing.
 */
package com.sysanor.main.job.request;

public interface VoidCallback {
    void onDone();
}
