/*
 * Handles a transport failure while sending one message by calling onSendFailed for that message.
 */
package com.sysanor.main.ui.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.model.IMChat;

final class SendErrorListener implements Response.ErrorListener {
    final IMChatActivity activity;
    final IMChat chat;

    SendErrorListener(IMChatActivity activity, IMChat chat) {
        this.activity = activity;
        this.chat = chat;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Null passes no server text, unlike a rejected answer in SendResponseListener.
        activity.onSendFailed(chat, null);
    }
}
