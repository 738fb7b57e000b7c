/*
 * Extracts the super card from a response. Success with a card caches it in SuperCardHolder and
 * passes it to onSuccess. Success with no data, or data without a card, reports -3 with an empty
 * message; a server failure reports -5 with the message. Without a callback, the no-data and
 * failure cases show toasts, while an arriving card is neither cached nor delivered.
 */
package com.sysanor.main.job.request;

import android.content.Context;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelSuperCard;
import com.sysanor.main.util.ToastUtil;

final class SuperCardListener implements Response.Listener {
    final ApiCallback callback;
    final Context context;

    SuperCardListener(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object o) {
        BaseResponse<ModelSuperCard> response = (BaseResponse<ModelSuperCard>) o;
        if (response.isSuccess()) {
            if (response.getData() != null) {
                ModelSuperCard data = response.getData();
                if (callback != null) {
                    if (data.getScard() != null) {
                        // Caching before the callback lets code run from onSuccess read the new
                        // card through SuperCardHolder.
                        SuperCardHolder.getInstance().setSuperCard(data.getScard());
                        callback.onSuccess(data.getScard());
                    } else {
                        callback.onError(-3, "");
                    }
                }
            } else {
                if (callback != null) {
                    callback.onError(-3, "");
                } else {
                    ToastUtil.show(context.getString(R.string.error_response));
                }
            }
        } else {
            if (callback != null) {
                callback.onError(-5, String.valueOf(response.getMessage()));
            } else {
                ToastUtil.show(response.getMessage());
            }
        }
    }
}
