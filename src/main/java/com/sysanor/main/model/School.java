/*
 * A read-only school record with name, position and degree as plain strings, each null when
 * absent.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class School implements Serializable {

    String name;
    String position;
    String degree;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getDegree() {
        return degree;
    }
}
