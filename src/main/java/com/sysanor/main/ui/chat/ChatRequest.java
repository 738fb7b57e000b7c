/*
 * Carries the parameters for fetching a chat's messages: the current user and the activity's room
 * id, copied to both chatId and roomId. A createTime of -1 and a null infoId mean no newest
 * message is known.
 */
package com.sysanor.main.ui.chat;

import com.sysanor.main.ui.account.AccountPrefs;

final class ChatRequest {
    boolean isRefresh;
    String userId;
    String chatId;
    String infoId;
    long createTime;
    boolean refresh;
    String roomId;
    final IMChatActivity activity;

    public ChatRequest(IMChatActivity activity) {
        this.activity = activity;
        refresh = true;
        userId = AccountPrefs.getInstance().getCurrentUserId();
        chatId = activity.getRoomId();
        roomId = chatId;
        createTime = -1;
    }
}
