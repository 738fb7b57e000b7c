package com.sysanor.main.ui.chat;

import com.sysanor.main.model.ModelIMChatInfo;

/**
 * Callback for taps on an info item inside a chat message.
 */
public abstract interface OnInfoClickListener {
    abstract void onInfoClick(ModelIMChatInfo info);
}
