/*
 * Serializable work entry linking a company with detail text, start and end dates kept as strings,
 * a status string and a current flag, all read-only here.
 */
package com.sysanor.main.model;

import java.io.Serializable;

/**
 * A work experience; status "1" marks one that is shown.
 */
public class WorkExperience implements Serializable {

    String id;
    CompanyMini company;
    String detail;
    String start_date;
    String end_date;
    String status;
    /**
     * current is its own flag and is not derived from end_date.
     */
    boolean current;

    public String getId() {
        return id;
    }

    public CompanyMini getCompany() {
        return company;
    }

    public String getDetail() {
        return detail;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCurrent() {
        return current;
    }
}
