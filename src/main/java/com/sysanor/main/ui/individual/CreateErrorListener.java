/*
 * Volley error callback for the create request that reports the failure to the activity.
 */
package com.sysanor.main.ui.individual;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CreateErrorListener
    implements Response.ErrorListener
{
    final IndividualCreateActivity activity;

    CreateErrorListener(IndividualCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error)
    {
        // No message is passed, whatever the VolleyError holds, so the error detail does not reach
        // the activity.
        activity.showError(null);
    }
}
