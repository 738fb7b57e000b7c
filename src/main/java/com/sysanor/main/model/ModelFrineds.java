/*
 * Relation data: follow and friends counts kept as strings, plus lists of RelationUserMini and
 * RelationUser. All of it is read-only here.
 */
package com.sysanor.main.model;

import com.sysanor.main.model.relation.RelationUser;
import com.sysanor.main.model.relation.RelationUserMini;

import java.util.List;

public class ModelFrineds extends BaseModel {

    private String follow_count;

    private String friends_count;

    private List<RelationUserMini> user_minis;

    private List<RelationUser> users;

    /**
     * The count getters return "" in place of null, so callers can show them directly. The two
     * lists may still be null.
     */
    public String getFollow_count() {
        return follow_count == null ? "" : follow_count;
    }


    public List<RelationUser> getUsers() {
        return users;
    }

    public String getFriends_count() {
        return friends_count == null ? "" : friends_count;
    }

    public List<RelationUserMini> getUser_minis() {
        return user_minis;
    }
}
