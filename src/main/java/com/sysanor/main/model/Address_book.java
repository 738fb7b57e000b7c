/*
 * Name and number pair with getters only and no setters here.
 */
package com.sysanor.main.model;

public class Address_book {
    public String getNumber() {
        return number;
    }

    String number;


    public String getName() {
        return name;
    }

    String name;

}
