/*
 * Describes one notice: its type, time, related status id, content and image, the acting user, a
 * feed type and a job id. Every field is read-only through getters.
 */
package com.sysanor.main.model;

public class Notice {
    String type;

    String time;

    long status_id;

    String content;

    String status_image;

    User user;

    String zy_feed_type;

    int job_id;

    /**
     * Compares from the literal side, so a null type returns false instead of throwing; only the
     * exact lowercase "like" matches.
     */
    public boolean isLike(){
        return "like".equals(type);
    }

    public String getType() {
        return type;
    }

    public long getStatus_id() {
        return status_id;
    }

    public String getContent() {
        return content;
    }

    public String getStatus_image() {
        return status_image;
    }

    public String getTime() {
        return time;
    }

    public User getUser() {
        return user;
    }

    public String getZy_feed_type() {
        return zy_feed_type;
    }

    public int getJob_id() {
        return job_id;
    }
}
