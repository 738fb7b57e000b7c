/*
 * Wrapper reading JobForwardsUsers from the JSON key "users".
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

public class JobForwardsUserData {
    @SerializedName("users")
    public JobForwardsUsers users;
}
