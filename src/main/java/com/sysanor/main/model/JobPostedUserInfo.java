/*
 * Read-only logo and name of a user; either one may be null.
 */
package com.sysanor.main.model;

public class JobPostedUserInfo {

    String logo;
    String name;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }
}
