/*
 * Opens the message popup menu when a chat row is long-pressed. Any open popup is dismissed first.
 * Both menu buttons are then tagged with the pressed message, which is how the menu's click
 * handler learns its target, and the popup is shown at the row's screen position.
 */
package com.sysanor.main.ui.chat;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.R;
import com.sysanor.main.model.IMChat;

final class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final IMChatActivity activity;

    ChatItemLongClickListener(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        IMChatActivity.dismissMorePopup(activity);
        IMChat chat = (IMChat) activity.adapter.getItem(position);
        if (chat != null) {
            activity.popupView.findViewById(R.id.chat_menu_copy).setTag(chat);
            activity.popupView.findViewById(R.id.chat_menu_more).setTag(chat);
            if (activity.morePopup != null && activity.popupView != null) {
                int[] anchorLocation = new int[2];
                view.getLocationOnScreen(anchorLocation);
                // The popup's x matches the row's left edge on screen. Its y is the row's top
                // minus a fixed 145 pixels, which raises the popup above the row.
                activity.morePopup.showAtLocation(view, Gravity.TOP | Gravity.LEFT, anchorLocation[0], anchorLocation[1] - 145);
            }
        }
        return false;
    }
}
