/*
 * Holds a described range whose boxed Float min and max may each be null.
 */
package com.sysanor.main.model;

public class ModelRedConfigItemRange {
    private String desc;
    private Float min;
    private Float max;

    public Float getMin(){
        return min;
    }

    public Float getMax(){
        return max;
    }
}
