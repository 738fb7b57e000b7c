/*
 * Pull-to-refresh on the chat list asks the activity for older history.
 */
package com.sysanor.main.ui.chat;

import android.support.v4.widget.SwipeRefreshLayout;

import com.sysanor.main.model.IMChat;
import com.sysanor.main.util.DateUtil;

import java.util.List;

final class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final IMChatActivity activity;

    ChatRefreshListener(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // The list is kept oldest first, so item 0's create time is the upper bound for older
        // messages. With an empty list, the current time is used instead.
        long refreshTime = DateUtil.currentTime();
        List<IMChat> allChats = activity.adapter.getItems();
        if (allChats.size() > 0) {
            IMChat chat = allChats.get(0);
            refreshTime = chat.getCreateTime();
        }
        IMChatActivity.loadHistory(activity, true, refreshTime);
    }
}
