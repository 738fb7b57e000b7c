/*
 * Serializable like state: an is_liked flag and a count, each with a getter and setter.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class Like implements Serializable{

    boolean is_liked;
    int count;

    public boolean getIs_liked() {
        return is_liked;
    }
    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
}
