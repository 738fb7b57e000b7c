/*
 * Loads one page of stored chat messages off the main thread and prepends it to the chat list. The
 * background step queries the content provider for this user's rows in this room that are older
 * than a time bound. The main-thread step inserts them above the existing items, stops the
 * spinner, resets the selection and scrolls. A load with fromTop false then broadcasts
 * new_message_load, which ChatMessageReceiver answers.
 */
package com.sysanor.main.ui.chat;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.util.UnreadBadgeUtil;
import com.sysanor.main.dao.DataProvider;
import com.sysanor.main.dao.ImChatDao;
import com.sysanor.main.model.IMChat;

import java.util.ArrayList;

final class LoadHistoryTask extends AsyncTask {
    /**
     * Filled in doInBackground and read in onPostExecute; AsyncTask runs those two steps in that
     * order.
     */
    private ArrayList<IMChat> chats;
    final IMChatActivity activity;
    final boolean fromTop;

    LoadHistoryTask(IMChatActivity activity, boolean fromTop) {
        this.activity = activity;
        this.fromTop = fromTop;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The parameters must be four strings in this order: room id, current user id, upper time
        // bound and page size.
        String[] args = (String[]) params;
        ImChatDao chatDao = ImChatDao.getInstance();
        String chatId = args[0];
        String myUserId = args[1];
        String loadToTime = args[2];
        String pageSize = args[3];

        String[] cols = { "_id", "roomId", "infoid", "my_uid", "time", "json", "messageType", "messageSubType" };
        String condString = "my_uid = ? AND roomId = ? AND time < " + loadToTime;
        String[] condArgs =  {myUserId, chatId };
        // Rows are sorted newest first, so the limit keeps the page of rows closest to the time
        // bound.
        String orderBy = "time desc limit " + pageSize;
        Cursor chatsCursor = chatDao.getContext().getContentResolver().query(DataProvider.imChatUri,
                cols, condString, condArgs, orderBy);
        chats = new ArrayList<>();
        if (null != chatsCursor) {
            for (chatsCursor.moveToFirst(); !chatsCursor.isAfterLast(); chatsCursor.moveToNext()) {
                IMChat chat = IMChat.fromCursor(chatsCursor);
                chats.add(chat);
            }
            chatsCursor.close();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (!isCancelled()) {
            if (!CollectionUtils.isEmpty(chats)) {
                //加载到新数据
                for (IMChat chat : chats) {
                    // Rows arrive newest first and each is inserted at index 0. Rows at t9, t8 and
                    // t7 therefore end up as t7, t8, t9 ahead of the old items, so the list stays
                    // oldest first.
                    activity.adapter.getItems().add(0, chat);
                }
                activity.refreshLayout.setRefreshing(false);
                activity.adapter.resetSelection();
                activity.adapter.notifyDataSetChanged();
                if (fromTop) {
                    UnreadBadgeUtil.scrollToPosition(activity.listView, 0);
                } else {
                    UnreadBadgeUtil.scrollToPosition(activity.listView, activity.adapter.getCount() - 1);
                }
            } else {
                activity.refreshLayout.setRefreshing(false);
                if (fromTop) {
                    UnreadBadgeUtil.scrollToPosition(activity.listView, 0);
                } else {
                    UnreadBadgeUtil.scrollToPosition(activity.listView, activity.adapter.getCount() - 1);
                }
            }
            // The first page, shown from the bottom, is followed by the server's newer messages.
            if (!fromTop) {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.sysanor.main.new_message_load"));
            }
        }
    }
}
