/*
 * Stores individual IM messages in the im_chat table, one row per room ID, message info ID and
 * local uid, with the whole message kept as JSON. A single lazily created instance uses the
 * application context. save inserts without checking; saveList upserts through queryRoom and
 * updateChat and batches the rest. removeInfos and deleteExpired take DataProvider.lock themselves
 * and open the provider's writable database directly.
 */
package com.sysanor.main.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.util.database.ContentProviderHelper;
import com.sysanor.main.App;
import com.sysanor.main.model.IMChat;

import java.util.ArrayList;
import java.util.List;

/**
 * Im对话详细信息
 *
 */
public final class ImChatDao extends ContentProviderHelper {

    private static ImChatDao instance;

    private ImChatDao() {
        super(App.getAppContext());
    }

    public static ImChatDao getInstance() {
        if (instance == null) {
            instance = new ImChatDao();
        }
        return instance;
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.imChatUri;
    }

    /**
     * The json column holds the full message from toJson. Room, info ID, time and message types
     * are also stored as separate columns, which the selections in this class match on.
     */
    private static ContentValues buildValues(IMChat imChat, String mUid) {
        ContentValues values = new ContentValues();
        values.put(ImChatColumns.ROOMID, imChat.getRoomId());
        values.put(ImChatColumns.INFOID, imChat.getInfoId());
        values.put(ImChatColumns.MUID, mUid);
        values.put(ImChatColumns.TIME, imChat.getCreateTime());
        values.put(ImChatColumns.JSON, imChat.toJson());
        values.put(ImChatColumns.MESSAGETYPE,imChat.getMessageType());
        values.put(ImChatColumns.MESSAGESUBTYPE,imChat.getMessageSubType());
        return values;
    }

    public void save(IMChat imChat, String mUid) {
        // No existence check, so saving the same message twice leaves two rows; saveList is the
        // path that updates an existing row.
        insert(buildValues(imChat, mUid));
    }

    /**
     * 保存对话消息
     *
     * @param imChats 消息列表
     * @param mUid    本地标识uid
     */
    public void saveList(List<IMChat> imChats, String mUid) {
        if (!CollectionUtils.isEmpty(imChats)) {
            ArrayList<ContentValues> list = new ArrayList<>();
            for (IMChat imChat : imChats) {
                // 如果存在就更新,否则先插入
                String roomId = imChat.getRoomId();
                String infoId = imChat.getInfoId();
                // A null cursor counts as no match, so that message is queued for insert like any
                // message not yet stored. Inserts are batched after the loop: four messages with
                // one already stored give one update and a bulkInsert of three.
                Cursor cursor = queryRoom(roomId, infoId, mUid);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.close();
                        int res = updateChat(imChat, mUid, imChat.getRoomId(), imChat.getInfoId());
                        if (res > 0) {
                            LogUtil.info("IM对话列表信息更新成功:" + imChat.toJson());
                        } else {
                            LogUtil.info("IM对话列表信息更新失败:" + imChat.toJson());
                        }
                        continue;
                    } else {
                        cursor.close();
                    }
                }
                list.add(buildValues(imChat, mUid));
            }
            // 批量插入数据
            ContentValues[] arr = new ContentValues[list.size()];
            list.toArray(arr);
            bulkInsert(arr);
        }
    }

    public Cursor queryRoom(String chatRoomId, String infoId, String mUid) {
        // Arguments follow the clause order: room, uid, then info ID.
        return query(new String[]{ImChatColumns._ID}, ImChatColumns.ROOMID + " = ? AND " + ImChatColumns.MUID + " = ? AND " + ImChatColumns.INFOID + " = ? ",
                new String[]{chatRoomId, mUid, infoId});
    }

    public int updateChat(IMChat imChat, String mUid, String chatRoomId, String infoId) {
        ContentValues values = buildValues(imChat, mUid);
        // Rewrites every column of the matched rows from buildValues, json included.
        return update(values, ImChatColumns.ROOMID + " = ? AND " + ImChatColumns.MUID + " = ? AND " + ImChatColumns.INFOID + " = ? ",
                new String[]{chatRoomId, mUid, infoId});
    }

    /**
     * 删除消息
     *
     * @param infoIds    消息id
     * @param chatRoomId 房间id
     * @param mUid       本地标识uid
     * @return 1:删除成功 -1:删除失败
     */
    public int removeInfos(List<String> infoIds, String chatRoomId, String mUid) {
        int rows = 0;
        // Holds the provider's lock and opens a transaction on its writable database around the
        // loop. After a logged exception the transaction is never marked successful, so
        // endTransaction rolls it back.
        synchronized (DataProvider.lock) {
            SQLiteDatabase db = DataProvider.getDbHelper().getWritableDatabase();
            db.beginTransaction();
            try {
                for (String id : infoIds) {
                    rows += delete(ImChatColumns.ROOMID + " = ? AND " + ImChatColumns.INFOID + " = ? AND " + ImChatColumns.MUID + " = ? ",
                            new String[]{chatRoomId, id, mUid});
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            } finally {
                db.endTransaction();
            }
            // Returns 1 only when the summed count equals the number of IDs. Three IDs with two
            // deleted give -1, and an empty list gives 1. An ID that matches two rows can also
            // push the count past the size, which gives -1.
            return rows == infoIds.size() ? 1 : -1;
        }
    }

    /**
     * 删除过期消息
     *
     * @param roomId 对话roomId
     * @param mUid   用户ID
     * @param time   时间阀值
     * @return 影响记录数
     */
    public static int deleteExpired(String roomId, String mUid, String time) {
        synchronized (DataProvider.lock){
            // Deletes straight through the database rather than the provider, so no change notice
            // is sent; rows whose time is at or below the threshold are removed.
            return DataProvider.getDbHelper().getWritableDatabase().delete(
                    "im_chat",
                    ImChatColumns.ROOMID + " = ? AND " + ImChatColumns.MUID + " = ? AND " + ImChatColumns.TIME + " <= ? ",
                    new String[]{roomId, mUid, time}
            );
        }
    }
}
