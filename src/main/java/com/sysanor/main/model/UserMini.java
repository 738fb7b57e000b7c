/*
 * Serializable small user form with id, name, logo, sex, company and like, where name is the only
 * settable field. Unlike User, company starts null here. isMale is true only for the exact value
 * "m".
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class UserMini implements Serializable {

    int id;
    String name;
    String logo;
    String sex;
    CompanyMini company;
    Like like;

    public boolean isMale() {
        return "m".equals(sex);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSex() {
        return sex;
    }

    public CompanyMini getCompany() {
        return company;
    }

    public Like getLike() {
        return like;
    }

    public void setName(String name) {
        this.name = name;
    }
}
