/*
 * Serializable card holding personal, contact and background text plus four counts and a jobee id.
 * Only the fields from name through bg_position_name have setters, so an edit can change those
 * while bg_content, avatar_url, age, the counts and jobee_id keep the values the card was loaded
 * with.
 */
package com.sysanor.main.model;

import java.io.Serializable;

/**
 * A job seeker's card sent with an application. gender is "m" or "f" from the server, 男 or 女 after an edit.
 */
public class SuperCard implements Serializable {

    String name;
    String gender;
    String location;
    String birthday;
    String degree;
    String phone;
    String email;
    String declaration;
    String bg_corp_name;
    String bg_position_name;
    String bg_content;
    String avatar_url;
    /**
     * Age is kept as its own text next to birthday and is not recomputed when setBirthday changes
     * the birthday.
     */
    String age;
    int follow_count;
    int status_count;
    int pic_count;
    int work_years;
    int jobee_id;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDegree() {
        return degree;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getDeclaration() {
        return declaration;
    }

    public String getBg_corp_name() {
        return bg_corp_name;
    }

    public String getBg_position_name() {
        return bg_position_name;
    }

    public String getBg_content() {
        return bg_content;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getAge() {
        return age;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public int getStatus_count() {
        return status_count;
    }

    public int getPic_count() {
        return pic_count;
    }

    public int getWork_years() {
        return work_years;
    }

    public int getJobee_id() {
        return jobee_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The string is stored as given, with no mapping between the m/f and 男/女 forms, so readers of
     * getGender have to accept both.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public void setBg_corp_name(String bg_corp_name) {
        this.bg_corp_name = bg_corp_name;
    }

    public void setBg_position_name(String bg_position_name) {
        this.bg_position_name = bg_position_name;
    }
}
