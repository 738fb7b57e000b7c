/*
 * Error listener for the profile consultation log request; its handler is empty, so failures have
 * no effect.
 */
package com.sysanor.main.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProfileLogErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
