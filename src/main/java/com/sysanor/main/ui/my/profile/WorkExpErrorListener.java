/*
 * Volley error listener for work experience requests. A non-null error shows the error_response
 * string as a toast through the stored context.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class WorkExpErrorListener implements Response.ErrorListener {
    final Context context;

    WorkExpErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error != null) {
            ToastUtil.show(context.getResources().getString(R.string.error_response));
        }
    }
}
