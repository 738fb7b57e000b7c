/*
 * Stores the config in RedConfigHolder only when the response succeeded with data, keeping any
 * earlier config otherwise. It sets the enabled flag to true in every case.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelRedConfig;

final class RedConfigListener implements Response.Listener {
    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object o) {
        BaseResponse<ModelRedConfig> response = (BaseResponse<ModelRedConfig>) o;
        if (response.isSuccess() && response.getData() != null) {
            ModelRedConfig data = response.getData();
            RedConfigHolder.getInstance().setRedConfig(data);
        }
        RedConfigHolder.getInstance().setEnabled(true);
    }
}
