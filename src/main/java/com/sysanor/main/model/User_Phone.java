package com.sysanor.main.model;

/**
 * A phone contact and whether the user was invited.
 */
public class User_Phone {

    String name;
    String phone;
    int is_invited;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getIs_invited() {
        return is_invited;
    }
}
