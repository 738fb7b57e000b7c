/*
 * Follower count and an int follow flag, both read-only here.
 */
package com.sysanor.main.model;

public class Follow {
    public int getCount() {
        return count;
    }

    int count;

    public int getIs_followed() {
        return is_followed;
    }

    int is_followed;

}
