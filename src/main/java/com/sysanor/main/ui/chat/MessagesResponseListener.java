/*
 * Receives the answer of a message fetch for IMChatActivity; on success it passes the messages to
 * addMessages together with atBottom, read at the moment the answer arrives.
 */
package com.sysanor.main.ui.chat;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IMChat;

import java.util.List;

final class MessagesResponseListener implements Response.Listener<BaseResponse<List<IMChat>>> {
    final IMChatActivity activity;

    MessagesResponseListener(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(BaseResponse<List<IMChat>> response) {
        // New messages scroll into view only while the user is at the bottom.
        if (response.isSuccess()) {
            activity.addMessages(response.getData(), activity.atBottom);
        } else {
            // A non-success answer leaves the activity untouched and is only logged.
            LogUtil.info(response.getMessage());
        }
    }
}
