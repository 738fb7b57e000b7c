/*
 * Receives Volley errors from the version check and does nothing with them, so a failed check
 * shows the user nothing; neither field is read.
 */
package com.sysanor.main.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UpdateErrorListener implements Response.ErrorListener {

    final UpdateChecker owner;
    final UpdateCallback callback;

    UpdateErrorListener(UpdateChecker owner) {
        this.owner = owner;
        callback = null;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
