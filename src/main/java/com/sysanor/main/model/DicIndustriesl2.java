package com.sysanor.main.model;

import java.io.Serializable;

/**
 * A row of the dictionary database, read by DicQueries.
 */
public class DicIndustriesl2 implements Serializable {

    String code;
    String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
