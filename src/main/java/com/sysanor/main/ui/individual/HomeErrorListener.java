/*
 * Handles a failed home-data request by posting INDIVIDUAL_BROWSER_READY, as the success path
 * does, then calling showError with an empty message so the generic failure text is shown.
 */
package com.sysanor.main.ui.individual;

import com.android.volley.VolleyError;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;

final class HomeErrorListener implements com.android.volley.Response.ErrorListener {
    final IndividualBaseActivity activity;

    HomeErrorListener(IndividualBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.INDIVIDUAL_BROWSER_READY));
        activity.showError("");
    }
}
