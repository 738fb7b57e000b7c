package com.sysanor.main.model;

import java.io.Serializable;

/**
 * A row of the dictionary database, read by DicQueries.
 */
public class DicCities implements Serializable {

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
