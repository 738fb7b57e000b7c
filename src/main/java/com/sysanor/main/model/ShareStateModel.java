/*
 * Holds a title, content text and logo behind getters only, with no setters or constructor of its
 * own.
 */
package com.sysanor.main.model;

public class ShareStateModel {

    String title;
    String content;
    String logo;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }
}
