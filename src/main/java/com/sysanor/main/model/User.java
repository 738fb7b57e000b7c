/*
 * Serializable user record carrying identity, profile text, counts, relation and follow state.
 * Getters expose every field, while setters exist only for id, name, logo, sex, relation,
 * distance, follow_count and the company object. company_name is kept apart from company, so
 * replacing the company through setCompanyMini leaves getCompanyName unchanged.
 */
package com.sysanor.main.model;

import java.io.Serializable;

/**
 * A user as feeds, profiles and replies show it; relation as in RelationUtil. A new User holds an empty company.
 */
public class User implements Serializable {

    int id;
    String name;
    String logo;
    String sex;
    int relation;
    /**
     * setCompanyMini(null) can still make getCompany return null despite this default.
     */
    CompanyMini company = new CompanyMini();
    String company_name;
    String address;
    String age;
    String birthday;
    String blood_type;
    String constellation;
    String declaration_of_business;
    String declaration_of_love;
    String headline;
    String marriage;
    String salary;
    String school;
    String sexual_orientation;
    String active_time;
    String city;
    String distance;
    /**
     * follow_count is the only one of these three counters that can be changed here;
     * followed_count and friends_count keep their loaded values.
     */
    int follow_count;
    int followed_count;
    int friends_count;
    ContactInfomation contact_information;
    Like like;
    /**
     * follow and relation are stored separately, and nothing here keeps the two consistent with
     * each other.
     */
    boolean follow;

    /**
     * Only the exact lowercase "m" counts as male; null, "f", "M" or anything else gives false,
     * and calling equals on the literal means a null sex cannot throw.
     */
    public boolean isMale() {
        return "m".equals(sex);
    }

    public String getCompanyName() {
        return company_name;
    }

    public int getFollowedCount() {
        return followed_count;
    }

    public int getFriendsCount() {
        return friends_count;
    }

    public void setCompanyMini(CompanyMini company) {
        this.company = company;
    }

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

    public int getRelation() {
        return relation;
    }

    public CompanyMini getCompany() {
        return company;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getDeclaration_of_business() {
        return declaration_of_business;
    }

    public String getDeclaration_of_love() {
        return declaration_of_love;
    }

    public String getHeadline() {
        return headline;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getSalary() {
        return salary;
    }

    public String getSchool() {
        return school;
    }

    public String getSexual_orientation() {
        return sexual_orientation;
    }

    public String getActive_time() {
        return active_time;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public ContactInfomation getContact_information() {
        return contact_information;
    }

    public Like getLike() {
        return like;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }
}
