/*
 * Does the same job for a check box in the message content. In edit mode it records the box's new
 * state under this position in checkedMap and adds or removes the message's infoId in selectedIds;
 * otherwise it toasts the message text.
 */
package com.sysanor.main.ui.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.sysanor.main.model.IMChat;

final class ChatContentCheckClickListener implements View.OnClickListener {
    final IMChatAdapter adapter;
    final int position;

    ChatContentCheckClickListener(IMChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.editMode) {
            // The box has already flipped when onClick fires, so false here means the user has
            // just cleared it.
            if (!((CheckBox) view).isChecked()) {
                ((CheckBox) view).setChecked(false);
                adapter.checkedMap.put(position, false);
                IMChat chatInfo = adapter.getItems().get(position);
                String infoId = chatInfo.getInfoId();
                adapter.selectedIds.remove(infoId);
            } else {
                ((CheckBox) view).setChecked(true);
                adapter.checkedMap.put(position, true);
                IMChat chatInfo = adapter.getItems().get(position);
                String infoId = chatInfo.getInfoId();
                adapter.selectedIds.add(infoId);
            }
        } else {
            Toast.makeText(adapter.context, "点击了" + adapter.getItems().get(position).getMsg(), Toast.LENGTH_LONG).show();
        }
    }
}
