/*
 * A read-only picture with an id, a URL, a count and an is_liked flag; the count defaults to 0 and
 * the flag to false.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class Pic implements Serializable {

    int id;
    String url;
    int count;
    boolean is_liked;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }

    public boolean isIs_liked() {
        return is_liked;
    }
}
