package com.sysanor.main.ui.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

/** A failed fetch leaves the local messages; the next push fetches again. */
final class MessagesErrorListener implements Response.ErrorListener {
    final IMChatActivity activity;

    MessagesErrorListener(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LogUtil.error(String.valueOf(error.getMessage()));
    }
}
