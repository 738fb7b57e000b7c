/*
 * A read-only short profile of a user with a nested ModelCompany. Id reads 0 and the strings read
 * null when unset; getCompany().getName() throws NullPointerException if company was never filled.
 */
package com.sysanor.main.model;

public class MyUserMini {

    int id;
    String name;
    String logo;
    String sex;
    String address;
    String marriage;
    ModelCompany company;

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

    public String getAddress() {
        return address;
    }

    public String getMarriage() {
        return marriage;
    }

    public ModelCompany getCompany() {
        return company;
    }
}
