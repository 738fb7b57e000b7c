/*
 * Wrapper that adds a list of mini user records to whatever BaseModel carries, through a plain
 * getter and setter.
 */
package com.sysanor.main.model.relation;

import com.sysanor.main.model.BaseModel;

import java.util.List;

public class RelationUserMiniList extends BaseModel {
    /**
     * Stays null until setUsers is called, so callers should check for null before iterating.
     */
    private List<RelationUserMini> users;

    public List<RelationUserMini> getUsers() {
        return users;
    }

    public void setUsers(List<RelationUserMini> users) {
        this.users = users;
    }
}
