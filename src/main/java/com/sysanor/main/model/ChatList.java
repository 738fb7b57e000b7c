/*
 * A mutable conversation summary with one getter and one setter per field; nothing here checks
 * values or ties fields together. toJson turns the whole object, counts and times included, into a
 * single JSON object.
 */
package com.sysanor.main.model;

import com.google.gson.Gson;

/**
 * A conversation in the chat list: who it is with, the unread count and the last message (its
 * text, or a JSON summary for job messages) with its time in milliseconds.
 */
public class ChatList {

    String senderId;
    String name;
    String portrait;
    String sex;
    /**
     * Unread count; reads 0 when never set.
     */
    int count;
    /**
     * Left null until set; it is not derived from any message here.
     */
    String lastMessageSumarry;
    /**
     * A long, because millisecond times are around 1.7e12 and would overflow an int, whose maximum
     * is about 2.1e9.
     */
    long lastMessageDatetime;
    /**
     * Type and subtype are free strings; any value, including null, is stored as given.
     */
    String messageType;
    String messageSubType;

    public String getSenderId() {
        return senderId;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getSex() {
        return sex;
    }

    public int getCount() {
        return count;
    }

    public String getLastMessageSumarry() {
        return lastMessageSumarry;
    }

    public long getLastMessageDatetime() {
        return lastMessageDatetime;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageSubType() {
        return messageSubType;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastMessageSumarry(String lastMessageSumarry) {
        this.lastMessageSumarry = lastMessageSumarry;
    }

    public void setLastMessageDatetime(long lastMessageDatetime) {
        this.lastMessageDatetime = lastMessageDatetime;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageSubType(String messageSubType) {
        this.messageSubType = messageSubType;
    }

    /**
     * Builds a new Gson on each call. With Gson's default settings, fields that are null are left
     * out, so a summary with no name set yields JSON without a name key.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
