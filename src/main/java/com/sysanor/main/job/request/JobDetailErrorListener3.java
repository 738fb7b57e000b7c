/*
 * Handles a failed job detail request: a supplied callback receives error code -2 with the
 * VolleyError's message. With no callback, the user sees a toast built from a resource id instead.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

final class JobDetailErrorListener3 implements Response.ErrorListener
  {
    final ApiCallback callback;

    JobDetailErrorListener3(ApiCallback callback)
    {
      this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error)
    {
      if (this.callback != null)
        this.callback.onError(-2, error.getMessage());
      else
        ToastUtil.showRes(2131427335);
    }
  }
