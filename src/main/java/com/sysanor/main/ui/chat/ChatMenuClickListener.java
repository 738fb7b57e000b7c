/*
 * Handles the two buttons of the long-press message menu, dismissing the popup first. Copy puts
 * the tagged message's trimmed text on the clipboard and toasts it. More switches the chat list
 * into multi-select edit mode.
 */
package com.sysanor.main.ui.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.sysanor.main.R;
import com.sysanor.main.model.IMChat;
import com.sysanor.main.util.ToastUtil;

final class ChatMenuClickListener implements View.OnClickListener {
    final IMChatActivity activity;

    private ChatMenuClickListener(IMChatActivity activity) {
        this.activity = activity;
    }

    ChatMenuClickListener(IMChatActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        IMChatActivity.dismissMorePopup(activity);
        // The tag comes from the long-press listener and must be null or an IMChat, because it is
        // cast before the button id is checked.
        IMChat chat = (IMChat) v.getTag();
        switch (v.getId()) {
            case R.id.chat_menu_copy:
                if (chat != null) {
                    Object tag = v.getTag();
                    if ((tag != null) && ((tag instanceof IMChat))) {
                        IMChat copiedChat = (IMChat) v.getTag();
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(copiedChat.getMsg().trim());
                        IMChatActivity.dismissMorePopup(activity);
                        ToastUtil.show("已复制:" + copiedChat.getMsg());
                    }
                }
                break;
            case R.id.chat_menu_more:
                // Edit mode starts with an empty selection. The normal bottom bar is swapped for
                // the edit bar, and every current position's check box is marked visible before
                // the list is redrawn.
                activity.adapter.setEditMode(true);
                activity.adapter.getSelectedIds().clear();
                activity.editBottomBar.setVisibility(View.VISIBLE);
                activity.normalBottomBar.setVisibility(View.GONE);
                for (int i = 0; i < activity.adapter.getCount(); i++) {
                    activity.adapter.visibilityMap.put(i, View.VISIBLE);
                }
                activity.adapter.notifyDataSetChanged();
        }
    }
}
