/*
 * Error listener for the encounter consultation log request; its handler is empty, so failures
 * have no effect.
 */
package com.sysanor.main.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EncounterLogErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
