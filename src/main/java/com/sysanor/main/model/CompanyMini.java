package com.sysanor.main.model;

import java.io.Serializable;

/**
 * A user's company and position as a feed or profile shows it.
 */
public class CompanyMini implements Serializable {

    int id;
    String name;
    String position;
    String function_code;
    String work_years;
    String logo;
    String industry;

    /** "" when unset, so name and position can be joined as text. */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public String getFunction_code() {
        return function_code;
    }

    public String getLogo() {
        return logo;
    }

    public String getIndustry() {
        return industry;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setFunction_code(String function_code) {
        this.function_code = function_code;
    }

    public void setWork_years(String work_years) {
        this.work_years = work_years;
    }
}
