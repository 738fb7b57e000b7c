/*
 * Wraps a list of RelationUser entries that getUser_minis returns as held, or null if the field
 * was never filled.
 */
package com.sysanor.main.model;

import com.sysanor.main.model.relation.RelationUser;

import java.util.List;

public class ModelRecent {
    List<RelationUser> user_minis;

    public List<RelationUser> getUser_minis() {
        return user_minis;
    }
}
