package com.sysanor.main.model;

import android.database.Cursor;

import com.google.gson.Gson;
import com.sysanor.main.dao.ImChatColumns;

/**
 * A chat message. The im_chat table keeps it whole as JSON, beside copies of the columns it is
 * looked up by. An infoId starting with "tmp_" marks a message not yet sent.
 */
public class IMChat {

    String roomId;
    String infoId;
    String senderId;
    String msg;
    String messageType;
    String messageSubType;
    long createTime;

    public String getRoomId() {
        return roomId;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageSubType() {
        return messageSubType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /** The message of an im_chat row: its JSON, with the looked-up columns taking precedence. */
    public static IMChat fromCursor(Cursor cursor) {
        String json = cursor.getString(cursor.getColumnIndex(ImChatColumns.JSON));
        IMChat chat = json == null ? null : new Gson().fromJson(json, IMChat.class);
        if (chat == null) {
            chat = new IMChat();
        }
        chat.roomId = cursor.getString(cursor.getColumnIndex(ImChatColumns.ROOMID));
        chat.infoId = cursor.getString(cursor.getColumnIndex(ImChatColumns.INFOID));
        chat.createTime = cursor.getLong(cursor.getColumnIndex(ImChatColumns.TIME));
        chat.messageType = cursor.getString(cursor.getColumnIndex(ImChatColumns.MESSAGETYPE));
        chat.messageSubType = cursor.getString(cursor.getColumnIndex(ImChatColumns.MESSAGESUBTYPE));
        return chat;
    }
}
