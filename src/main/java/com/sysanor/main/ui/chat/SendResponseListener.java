/*
 * Routes the server's answer to a send back to IMChatActivity, with the pending message it belongs
 * to.
 */
package com.sysanor.main.ui.chat;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IMChat;

import java.util.List;

final class SendResponseListener implements Response.Listener<BaseResponse<List<IMChat>>> {
    final IMChatActivity activity;
    /** The "tmp_" message that was sent. */
    final IMChat chat;

    SendResponseListener(IMChatActivity activity, IMChat chat) {
        this.activity = activity;
        this.chat = chat;
    }

    @Override
    public final void onResponse(BaseResponse<List<IMChat>> response) {
        if (response.isSuccess()) {
            // onSent receives both the pending message and the messages in data.
            activity.onSent(chat, response.getData());
        } else {
            // A rejected send passes the server's message text to onSendFailed.
            activity.onSendFailed(chat, response.getMessage());
        }
    }
}
