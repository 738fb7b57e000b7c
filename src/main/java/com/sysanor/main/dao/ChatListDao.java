/*
 * Keeps the per-account conversation list in the chat_list table. saveChatList upserts whole
 * entries one by one, and the other methods patch a few columns (unread count, last message, last
 * time, profile fields) of rows found by sender ID and, except in updateUserInfo, by local uid.
 * Reads and writes go through the inherited query, update and bulkInsert, for which getContentUri
 * names DataProvider.chatListUri. buildValues is the one mapping from a ChatList object to
 * columns.
 */
package com.sysanor.main.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.util.database.ContentProviderHelper;
import com.sysanor.main.model.ChatList;

import java.util.ArrayList;
import java.util.List;

/**
 * IM对话列表
 */
public final class ChatListDao extends ContentProviderHelper {

  public ChatListDao(Context ctx) {
    super(ctx);
  }

  /**
   * Maps a ChatList to one row tagged with the local uid. Sex is added only when it is non-empty,
   * so an update keeps a stored sex when the new one is blank, and an insert leaves that column
   * unset. order_key is never written here.
   */
  private static ContentValues buildValues(ChatList chatList, String mUid) {
    ContentValues values = new ContentValues();
    values.put(ChatListColumns.SENDERID, chatList.getSenderId());
    values.put(ChatListColumns.MYUID, mUid);
    values.put(ChatListColumns.PORTRAIT, chatList.getPortrait());
    values.put(ChatListColumns.NAME, chatList.getName());
    values.put(ChatListColumns.COUNT, chatList.getCount());
    values.put(ChatListColumns.LASTMESSAGE, chatList.getLastMessageSumarry());
    values.put(ChatListColumns.LASTMESSAGETIME, chatList.getLastMessageDatetime());
    values.put(ChatListColumns.MESSAGETYPE,chatList.getMessageType());
    values.put(ChatListColumns.MESSAGESUBTYPE,chatList.getMessageSubType());
    if(!TextUtils.isEmpty(chatList.getSex())){
      values.put(ChatListColumns.SEX,chatList.getSex());
    }
    return values;
  }

  /**
   * 保存对话列表
   *
   * @param chatLists 对话列表
   * @param mUid      本地标识uid
   */
  public void saveChatList(List<ChatList> chatLists, String mUid) {
    if (!CollectionUtils.isEmpty(chatLists)) {
      ArrayList<ContentValues> list = new ArrayList<>();
      for (ChatList c : chatLists) {
        // 如果存在就更新,否则先插入
        String roomId = c.getSenderId();
        // Existence check for each item, keyed on sender ID plus local uid; a null cursor is
        // treated like no match, and the item is queued for insert.
        Cursor cursor = query(new String[]{ChatListColumns.SENDERID},
            ChatListColumns.SENDERID + " = ? AND " + ChatListColumns.MYUID + " = ? ",
            new String[]{roomId, mUid}
        );
        if (cursor != null) {
          if (cursor.getCount() > 0) {
            cursor.close();
            // A found row is overwritten in full from buildValues; the arguments follow this
            // clause's order, uid first, which is the reverse of the query above.
            int res = update(buildValues(c, mUid),
                ChatListColumns.MYUID + " = ? AND " + ChatListColumns.SENDERID + " = ? ",
                new String[]{mUid, c.getSenderId()}
            );
            if (res > 0) {
              LogUtil.info("IM对话列表信息更新成功:" + c.toJson());
            } else {
              LogUtil.info("IM对话列表信息更新失败:" + c.toJson());
            }
            continue;
          } else {
            cursor.close();
          }
        }
        // Inserts wait for one batch after the loop, so two items with the same sender that are
        // both new are both queued. Example: three items with one already stored give one update
        // and a bulkInsert of two; when every item was updated, the array passed on is empty.
        list.add(buildValues(c, mUid));
      }
      // 批量插入数据
      ContentValues[] arr = new ContentValues[list.size()];
      list.toArray(arr);
      bulkInsert(arr);
    }
  }

  /**
   * 更新对话信息
   *
   * @param portrait 头像
   * @param name     用户名
   * @param gender   性别
   * @param senderId 发送者ID
   * @return 更改的记录数
   */
  public int updateUserInfo(String portrait, String name, String gender, String senderId) {
    ContentValues values = new ContentValues();
    values.put(ChatListColumns.SEX, gender);
    values.put(ChatListColumns.NAME, name);
    values.put(ChatListColumns.PORTRAIT, portrait);
    // Matches on sender ID alone, so the profile change reaches that sender's row under every
    // local uid; all three values are written as given, null included.
    return update(values, ChatListColumns.SENDERID + " = ? ", new String[]{senderId});
  }

  /**
   * 清除未读消息数量
   *
   * @param uId  用户ID
   * @param mUid 本地标识UID
   * @return 影响记录条数
   */
  public int clearUnreadCount(String uId, String mUid) {
    ContentValues values = new ContentValues();
    values.put(ChatListColumns.COUNT, 0);
    return update(values,
        ChatListColumns.MYUID + " = ? AND " + ChatListColumns.SENDERID + " = ? ",
        new String[]{mUid, uId}
    );
  }

  /**
   * 更新最后一条消息
   *
   * @param senderId        会话id
   * @param mUid            本地标识uid
   * @param lastMessage     消息内容
   * @param lastMessageTime 消息时间戳
   * @return 影响记录条数
   */
  public int updateLastMessage(String senderId, String mUid, String lastMessage, long lastMessageTime) {
    ContentValues values = new ContentValues();
    values.put(ChatListColumns.LASTMESSAGE, lastMessage);
    // The long timestamp is put into last_msg_time, which ChatListColumns declares as TEXT.
    values.put(ChatListColumns.LASTMESSAGETIME, lastMessageTime);
    return update(values,
        ChatListColumns.MYUID + " = ? AND " + ChatListColumns.SENDERID + " = ? ",
        new String[]{mUid, senderId}
    );
  }

  /**
   * 更新最后一条消息时间
   *
   * @param senderId        会话id
   * @param mUid            本地标识uid
   * @param lastMessageTime 消息时间戳
   * @return 影响记录条数
   */
  public int updateLastMessageTime(String senderId, String mUid, long lastMessageTime) {
    ContentValues values = new ContentValues();
    values.put(ChatListColumns.LASTMESSAGETIME, lastMessageTime);
    return update(values,
        ChatListColumns.MYUID + " = ? AND " + ChatListColumns.SENDERID + " = ? ",
        new String[]{mUid, senderId}
    );
  }

  @Override
  protected Uri getContentUri() {
    return DataProvider.chatListUri;
  }
}
