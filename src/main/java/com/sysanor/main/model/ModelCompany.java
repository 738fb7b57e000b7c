/*
 * A read-only company summary. Unlike CompanyMini, function_code and work_years are ints, so
 * missing values read as 0, and getName can return null.
 */
package com.sysanor.main.model;

public class ModelCompany {

    int id;
    String name;
    String position;
    int function_code;
    int work_years;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public int getFunction_code() {
        return function_code;
    }

    public int getWork_years() {
        return work_years;
    }
}
