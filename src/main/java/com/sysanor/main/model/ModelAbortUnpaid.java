/*
 * Single public boolean result, false unless assigned.
 */
package com.sysanor.main.model;

public class ModelAbortUnpaid {
    public boolean result;
}
