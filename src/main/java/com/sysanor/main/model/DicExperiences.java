package com.sysanor.main.model;

import java.io.Serializable;

/**
 * A row of the dictionary database, read by DicQueries.
 */
public class DicExperiences implements Serializable {

    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
