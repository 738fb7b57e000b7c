/*
 * Volley success callback for the create request that sends the parsed BaseResponse to the
 * activity's success or error handler, chosen by its success flag.
 */
package com.sysanor.main.ui.individual;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;

final class CreateSuccessListener
    implements Response.Listener
{
    final IndividualCreateActivity activity;

    CreateSuccessListener(IndividualCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result)
    {
        BaseResponse response = (BaseResponse)result;
        // The whole response is logged at error level whatever the outcome.
        LogUtil.error(response.toString());
        if (response.isSuccess())
        {
            activity.onCreateSuccess();
            return;
        } else
        {
            // The server's message is passed on for display.
            activity.showError(response.getMessage());
            return;
        }
    }
}
