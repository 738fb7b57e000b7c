package com.sysanor.main.ui.chat;

import android.view.View;

import com.sysanor.main.model.IMChat;

final class MessageClickListener implements View.OnClickListener {
    final IMChatAdapter adapter;

    MessageClickListener(IMChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // A view without an IMChat tag, or an adapter without a provider, ignores the tap.
        if (v.getTag() != null && adapter.userProvider != null){
            adapter.userProvider.onMessageClick((IMChat) v.getTag());
        }
    }
}
