/*
 * Turns a parsed WxPay reply into either a callback result or a toast. A successful reply with
 * data passes its ModelWXPayResult to onSuccess. A successful reply without data becomes error -3,
 * and an unsuccessful reply becomes error -5 carrying the server message. With no callback, both
 * error cases show toasts, and a successful result is dropped without notice.
 */
package com.sysanor.main.job.request;

import android.content.Context;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelWXPayResult;
import com.sysanor.main.util.ToastUtil;

final class WxPayResponseListener implements Response.Listener
  {
    final ApiCallback callback;
    final Context context;

    WxPayResponseListener(ApiCallback callback, Context context)
    {
      this.callback = callback;
      this.context = context;
    }

    @Override
    public final void onResponse(Object result)
    {
      // The result must be a BaseResponse, or this cast throws ClassCastException.
      BaseResponse response = (BaseResponse)result;
      if (response.isSuccess())
      {
        if (response.getData() != null)
        {
          ModelWXPayResult payResult = (ModelWXPayResult)response.getData();
          if (this.callback != null)
            this.callback.onSuccess(payResult);
        }
        else if (this.callback != null)
        {
          this.callback.onError(-3, "");
        }
        else
        {
          ToastUtil.show(this.context.getString(2131427336));
        }
      }
      else if (this.callback != null)
      {
        // String.valueOf passes the text "null" rather than null when the reply has no message.
        this.callback.onError(-5, String.valueOf(response.getMessage()));
      }
      else
      {
        ToastUtil.show(response.getMessage());
      }
    }
  }
