/*
 * Contact count plus a list of User_Phone entries, both read-only here.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelContacts {

    public int getCount() {
        return count;
    }

    int count;

    public List<User_Phone> getMobile_contacts() {
        return mobile_contacts;
    }

    List<User_Phone> mobile_contacts;
}
