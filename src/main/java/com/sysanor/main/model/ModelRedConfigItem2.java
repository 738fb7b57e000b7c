/*
 * Text counterpart of ModelRedConfigItem: a description plus a String value, and only the value is
 * exposed.
 */
package com.sysanor.main.model;

public class ModelRedConfigItem2 {
    private String desc;
    private String value;

    public String getValue() {
        return value;
    }
}
