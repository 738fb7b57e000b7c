/*
 * After a failed config request it still sets the holder's enabled flag to true, leaving any
 * stored config untouched.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RedConfigErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        RedConfigHolder.getInstance().setEnabled(true);
    }
}
