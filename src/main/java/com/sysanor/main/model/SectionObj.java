/*
 * Holds one public section string, which starts as "" rather than null.
 */
package com.sysanor.main.model;

public class SectionObj {
    public String section = "";
}
