/*
 * Serializable reply holding a creation time, id, content, parent user fields and two User
 * references. Gson maps created_at to time and replie_user to user_mini, and getUser_mini resolves
 * the author from the two references.
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reply implements Serializable{
    @SerializedName(value = "created_at")
    String time;
    int id;
    String content;
    @SerializedName("replie_user")
    User user_mini;
    User user;
    String parent_user_id;
    String parent_user_name;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParent_user_id() {
        return parent_user_id;
    }

    public String getParent_user_name() {
        return parent_user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Falls back in order from user_mini to user to a new empty User, and stores the result in
     * user_mini. It never returns null, and later calls return the same object. A null passed to
     * setUser_mini is filled in again on the next read.
     */
    public User getUser_mini() {
        if(user_mini == null)
        {
            user_mini = user;
            if(user_mini == null)
            {
                user_mini = new User();
            }
        }
        return user_mini;
    }

    public void setUser_mini(User user_mini) {
        this.user_mini = user_mini;
    }
}
