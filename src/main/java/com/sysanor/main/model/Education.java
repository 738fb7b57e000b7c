/*
 * A read-only education entry: a nested School, a text detail, start and end dates kept as
 * unparsed strings, and a current flag that is false unless set.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class Education implements Serializable {

    String id;
    School school;
    String detail;
    String start_date;
    String end_date;
    boolean current;

    public String getId() {
        return id;
    }

    public School getSchool() {
        return school;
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

    public boolean isCurrent() {
        return current;
    }
}
