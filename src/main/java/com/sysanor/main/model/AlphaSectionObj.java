/*
 * Pairs the inherited section label with an arbitrary payload object.
 */
package com.sysanor.main.model;

public class AlphaSectionObj extends SectionObj {

    public Object data;

    public AlphaSectionObj(String section, Object data) {
        this.section = section;
        this.data = data;
    }

}
