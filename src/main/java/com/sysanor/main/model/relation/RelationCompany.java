/*
 * Plain holder for a company's name and position, readable only through getters.
 */
package com.sysanor.main.model.relation;

public class RelationCompany {
    String name;
    String position;

    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
