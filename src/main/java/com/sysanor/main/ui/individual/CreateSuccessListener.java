package com.sysanor.main.ui.individual;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;

/**
 * A reply with isSuccess false shows the server message. Transport failures go to
 * CreateErrorListener instead.
 */
final class CreateSuccessListener
    implements Response.Listener
{
    final IndividualCreateActivity activity;

    CreateSuccessListener(IndividualCreateActivity individualcreateactivity)
    {
        activity = individualcreateactivity;
    }

    @Override
    public final void onResponse(Object obj)
    {
        BaseResponse baseresponse = (BaseResponse)obj;
        LogUtil.error(baseresponse.toString());
        if (baseresponse.isSuccess())
        {
            activity.onCreateSuccess();
            return;
        } else
        {
            activity.showError(baseresponse.getMessage());
            return;
        }
    }
}
