/*
 * Ends the loading indicators of RecruitAssistantActivity on any network error and shows a generic
 * load-failure toast. page and the list are left as they were.
 */
package com.sysanor.main.job;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class RecruitErrorListener implements Response.ErrorListener {
    final RecruitAssistantActivity activity;

    RecruitErrorListener(RecruitAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.onContentReady();
        ToastUtil.show(R.string.load_server_failure);
    }
}
