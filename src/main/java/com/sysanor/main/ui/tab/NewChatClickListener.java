/*
 * Handles the new-chat button on the message screen by logging an analytics event and then
 * starting SearchToChatActivity; both calls go through the owning fragment, which must still be
 * attached to an activity.
 */
package com.sysanor.main.ui.tab;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.chat.SearchToChatActivity;

final class NewChatClickListener implements View.OnClickListener{
    final MessageFragment fragment;

    NewChatClickListener(MessageFragment messageFragment ) {
        fragment = messageFragment;
    }

    @Override
    public void onClick(View v) {
        TCAgent.onEvent(fragment.getActivity(), "start_a_new_chat_on_messagepage");
        Intent intent = new Intent(fragment.getActivity(), SearchToChatActivity.class);
        fragment.startActivity(intent);
    }
}
