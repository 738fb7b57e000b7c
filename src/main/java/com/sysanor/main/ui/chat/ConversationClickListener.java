/*
 * Opens the chat for a tapped conversation row.
 */
package com.sysanor.main.ui.chat;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.dao.ChatListColumns;

/** A conversation row opens its chat. */
final class ConversationClickListener implements AdapterView.OnItemClickListener {
    final ChatListFragment fragment;

    ConversationClickListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at the position is the cursor moved to that row, so the column reads below take
        // that conversation's values.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        // SENDERID is passed as the userId, which IMChatActivity uses as the partner id and room.
        // Each column is looked up by name, and getColumnIndex returns -1 for a column that is
        // missing.
        fragment.startActivity(IMChatActivity.createIntent(fragment.getActivity(),
                cursor.getString(cursor.getColumnIndex(ChatListColumns.NAME)),
                cursor.getString(cursor.getColumnIndex(ChatListColumns.SENDERID)),
                cursor.getString(cursor.getColumnIndex(ChatListColumns.PORTRAIT)),
                cursor.getString(cursor.getColumnIndex(ChatListColumns.SEX))));
    }
}
