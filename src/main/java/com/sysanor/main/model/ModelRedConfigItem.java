/*
 * Pairs a description with a boxed Float value; only the value has a getter.
 */
package com.sysanor.main.model;

public class ModelRedConfigItem {
    private String desc;
    private Float value;

    public Float getValue() {
        return value;
    }
}
