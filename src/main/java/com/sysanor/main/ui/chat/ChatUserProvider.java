/*
 * Receives message taps from the chat adapter through MessageClickListener.
 */
package com.sysanor.main.ui.chat;

import com.sysanor.main.model.IMChat;

public interface ChatUserProvider {

	void onMessageClick(IMChat chat);

	String resolveSection(String message);

}
