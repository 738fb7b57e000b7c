/*
 * Data holder for one related user, mostly plain getters and setters over package-private fields.
 * Nothing in these files builds or reads it.
 */
package com.sysanor.main.model.relation;

/**
 * The fields have no access modifier, so other classes in this package can read or write them
 * directly, bypassing the setters.
 */
public class RelationUser {
    String logo;
    String name;
    /**
     * Set through setSortLetters. No code in these files reads it apart from the getter.
     */
    String sortLetters;
    /**
     * A plain int code whose values nothing here interprets.
     */
    int relation;
    String sex;
    String marriage;
    String city;
    /**
     * Nested holder with its own name and position.
     */
    RelationCompany company;
    /**
     * The only field with a getter but no setter, so outside this package it can be filled only by
     * direct field access or reflection.
     */
    int id;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public int getRelation() {
        return relation;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getCity() {
        return city;
    }

    public RelationCompany getCompany() {
        return company;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(RelationCompany company) {
        this.company = company;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
