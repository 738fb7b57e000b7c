/*
 * Reply subtype whose own user_mini field is filled from the JSON key "user". The overridden
 * accessors read and write that field.
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

public class Comment extends Reply {

    @Override
    public User getUser_mini() {
        return user_mini;
    }

    @Override
    public void setUser_mini(User user_mini) {
        this.user_mini = user_mini;
    }

    @SerializedName("user")
    User user_mini;

}
