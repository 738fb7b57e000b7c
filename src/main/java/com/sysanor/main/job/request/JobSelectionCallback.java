/*
 * Callback with two methods: a result carrying a timeout flag, a URL and a button view, and a
 * selected IndexedKey.
 */
package com.sysanor.main.job.request;

import android.view.View;

import com.sysanor.main.job.entity.IndexedKey;

public interface JobSelectionCallback {
    void onResult(boolean timedOut, String url, View button);

    void onItemSelected(IndexedKey key);
}
