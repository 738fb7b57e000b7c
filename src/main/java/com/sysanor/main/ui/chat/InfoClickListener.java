/*
 * Forwards a tap on a chat info view to the adapter's callback. It passes the info that was
 * captured when the listener was created.
 */
package com.sysanor.main.ui.chat;

import android.view.View;

import com.sysanor.main.model.ModelIMChatInfo;

final class InfoClickListener implements View.OnClickListener {
    final IMChatAdapter adapter;
    final ModelIMChatInfo info;

    InfoClickListener(IMChatAdapter adapter, ModelIMChatInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        adapter.callback.onInfoClick(info);
    }
}
