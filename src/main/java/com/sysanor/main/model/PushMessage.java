package com.sysanor.main.model;

/**
 * The extra of a push message: types p2p, p2p_operation, system, system_operation, follow, status_comment, status_like, status_new; subtypes SCARD_REQUEST, SCARD_REPLY, friend.
 */
public class PushMessage {

    String messageType;
    String messageSubType;
    String portraitUrl;
    String pushId;
    String receiverId;
    String senderId;
    String senderName;
    String statusId;

    public String getMessageType() {
        return messageType;
    }

    public String getMessageSubType() {
        return messageSubType;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getPushId() {
        return pushId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getStatusId() {
        return statusId;
    }
}
