/*
 * Read-only title, content and logo, plus an is_expired flag that defaults to false; that flag's
 * getter is named getIs_expired.
 */
package com.sysanor.main.model;

public class ShareInvitedModel {

    String title;
    String content;
    String logo;
    boolean is_expired;

    public boolean getIs_expired() {
        return is_expired;
    }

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
