/*
 * Carries one Statuses under status; getStatus returns null until it is set.
 */
package com.sysanor.main.model;

public class PostJob {

    Statuses status;

    public Statuses getStatus() {
        return status;
    }
}
