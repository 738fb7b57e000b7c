/*
 * User row for relation lists and search, carrying identity, address, marriage and a
 * RelationCompany. Unlike the model users it is not Serializable, and relation is the one field
 * that can change after loading.
 */
package com.sysanor.main.model.relation;

/**
 * A user in a relation list or search; relation as in RelationUtil.
 */
public class RelationUserMini {

    int id;
    String name;
    String logo;
    String sex;
    String address;
    RelationCompany company;
    String marriage;
    int relation;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public RelationCompany getCompany() {
        return company;
    }

    public String getMarriage() {
        return marriage;
    }

    public int getRelation() {
        return relation;
    }

    /**
     * Lets a caller change a row's relation in place, so a list can show the new state without
     * reloading the row.
     */
    public void setRelation(int relation) {
        this.relation = relation;
    }
}
