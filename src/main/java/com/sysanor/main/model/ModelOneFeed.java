/*
 * Holds a single Statuses value, which getStatus hands back unchanged.
 */
package com.sysanor.main.model;

public class ModelOneFeed {
    Statuses status;

    public Statuses getStatus(){
        return status;
    }
}
