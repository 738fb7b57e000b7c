/*
 * Handles a tap on a chat row's check box. In edit mode it keeps the adapter's per-position
 * checkedMap and its set of selected message ids in step with the box; outside edit mode it shows
 * a long toast with the tapped message's text.
 */
package com.sysanor.main.ui.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.sysanor.main.model.IMChat;

final class ChatCheckClickListener implements View.OnClickListener {
    final IMChatAdapter adapter;
    final int position;

    ChatCheckClickListener(IMChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.editMode) {
            // A check box has already toggled itself by the time onClick runs, so isChecked is the
            // new state: false drops this message's infoId from the selection, and true adds it.
            if (!((CheckBox) view).isChecked()) {
                ((CheckBox) view).setChecked(false);
                adapter.checkedMap.put(position, false);
                IMChat chatInfo = adapter.getItems().get(position);
                String infoId = chatInfo.getInfoId();
                adapter.selectedIds.remove(infoId);
            } else {
                ((CheckBox) view).setChecked(true);
                IMChat chatInfo = adapter.getItems().get(position);
                String infoId = chatInfo.getInfoId();
                adapter.selectedIds.add(infoId);
                adapter.checkedMap.put(position, true);
            }
        } else {
            Toast.makeText(adapter.context, "点击了" + adapter.getItems().get(position).getMsg(), Toast.LENGTH_LONG).show();
        }
    }
}
