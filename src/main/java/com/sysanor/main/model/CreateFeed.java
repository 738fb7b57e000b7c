/*
 * Carries one Statuses under the field status; getStatus returns null while it is unset.
 */
package com.sysanor.main.model;

public class CreateFeed {

    Statuses status;

    public Statuses getStatus() {
        return status;
    }
}
