/*
 * Serializable feed status whose kind is the plain int zy_feed_type, matched against ZYFeedType's
 * values 1 and 2 through getTypeIntValue. The copy constructor copies references, so calling
 * setPics on a copy replaces the list only in the copy, but adding to or removing from the shared
 * pics or replies list changes both objects.
 */
package com.sysanor.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * A status in a feed: a picture-and-text post or a posted job (zy_feed_type, see ZYFeedType).
 */
public class Statuses implements Serializable {

    int id;
    String address;
    String content;
    String published_at;
    Job job;
    Like like;
    List<Pic> pics;
    User replie_user;
    List<Reply> replies;
    /**
     * Stored apart from replies and never recomputed from the list's size, so code that adds or
     * removes a reply has to keep it in step through setReplies_count.
     */
    int replies_count;
    /**
     * No check ties this to ZYFeedType, so a value other than 1 or 2 is kept and returned
     * unchanged.
     */
    int zy_feed_type;

    /** The kinds of status and their zy_feed_type values. */
    public enum ZYFeedType {
        ImageText(1), Job(2);

        private final int typeIntValue;

        ZYFeedType(int typeIntValue) {
            this.typeIntValue = typeIntValue;
        }

        public int getTypeIntValue() {
            return typeIntValue;
        }
    }

    public Statuses() {
    }

    /** A copy that shares the other status's job, user, like and lists. */
    public Statuses(Statuses other) {
        this.id = other.id;
        this.address = other.address;
        this.content = other.content;
        this.published_at = other.published_at;
        this.job = other.job;
        this.like = other.like;
        this.pics = other.pics;
        this.replie_user = other.replie_user;
        this.replies = other.replies;
        this.replies_count = other.replies_count;
        this.zy_feed_type = other.zy_feed_type;
    }

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getPublished_at() {
        return published_at;
    }

    public Job getJob() {
        return job;
    }

    public Like getLike() {
        return like;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public User getReplie_user() {
        return replie_user;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public int getReplies_count() {
        return replies_count;
    }

    public int getZy_feed_type() {
        return zy_feed_type;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public void setReplie_user(User replie_user) {
        this.replie_user = replie_user;
    }

    public void setReplies_count(int replies_count) {
        this.replies_count = replies_count;
    }
}
