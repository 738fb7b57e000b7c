/*
 * User summary with public id, name, logo URL, headline and gender fields. Its one constructor
 * assigns all five.
 */
package com.sysanor.main.model;

public class JobForwardsUser {
    public int id;
    public String name;
    public String logo_url;

    public JobForwardsUser(int id, String name, String logo_url, String headline, String gender) {
        this.id = id;
        this.name = name;
        this.logo_url = logo_url;
        this.headline = headline;
        this.gender = gender;
    }

    public String headline;
    public String gender;
}
