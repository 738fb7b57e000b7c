/*
 * Reacts to local broadcasts for the chat screen. Send-success and send-failure broadcasts only
 * redraw the list. A new-message broadcast finds the newest stored message, passes its id and time
 * to the activity's new-message request, and then marks the partner's messages read.
 */
package com.sysanor.main.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysanor.main.model.IMChat;

import java.util.List;

final class ChatMessageReceiver extends BroadcastReceiver {
    final IMChatActivity activity;

    ChatMessageReceiver(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.sysanor.main.im_sender_ok".equals(intent.getAction()) ||
                "com.sysanor.main.im_sender_error".equals(intent.getAction())) {
            activity.adapter.notifyDataSetChanged();
            return;

        } else if ("com.sysanor.main.new_message_load".equals(intent.getAction())) {
            String infoId = null;
            long createTime = -1;
            List<IMChat> chatInfos = activity.adapter.getItems();
            if (chatInfos.size() > 0) {
                int i = chatInfos.size() - 1;
                // Walks back from the newest item, skipping entries whose id is null or starts
                // with tmp_. For example, ids [a, b, tmp_1] pick b and b's create time. If no
                // entry qualifies, infoId stays null and createTime stays -1, which match
                // ChatRequest's defaults.
                while (i >= 0) {
                    IMChat chat = chatInfos.get(i);
                    if (chat.getInfoId() != null && !chat.getInfoId().startsWith("tmp_")) {
                        infoId = chat.getInfoId();
                        createTime = chat.getCreateTime();
                        break;
                    } else {
                        i--;
                    }
                }
            }
            ChatRequest chatRequest = new ChatRequest(activity);
            chatRequest.createTime = createTime;
            chatRequest.infoId = infoId;
            IMChatActivity.requestNewMessages(activity, chatRequest);
            IMChatActivity.markPartnerRead(activity);
        }
    }
}
