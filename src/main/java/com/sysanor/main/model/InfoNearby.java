/*
 * One nearby entry. It holds an optional status, a list of users read from "user_minis", and a
 * type string.
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoNearby extends BaseModel {

    @SerializedName("status")
    private Statuses zy_feed;

    @SerializedName("user_minis")
    private List<User> user_mini;
    private String nearby_type;

    public List<User> getUser_mini() {
        return user_mini;
    }

    public Statuses getZy_feed() {
        return zy_feed;
    }

    /**
     * Needs zy_feed to be present whenever nearby_type is "status", and then returns that status's
     * feed type. Any other type, including null, returns the constant 3.
     */
    public int getNearby_type() {
        if ("status".equals(nearby_type)) {
            return zy_feed.getZy_feed_type();
        } else {
            return 3;
        }
    }
}
