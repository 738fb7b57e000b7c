/*
 * Holds a list of MyUserMini entries; the setter stores the list reference it is given, and the
 * getter returns that same reference.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelUserMinis {

    List<MyUserMini> user_minis;

    public List<MyUserMini> getUser_minis() {
        return user_minis;
    }

    public void setUser_minis(List<MyUserMini> user_minis) {
        this.user_minis = user_minis;
    }

}
