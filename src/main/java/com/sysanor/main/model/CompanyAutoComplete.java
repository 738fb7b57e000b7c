/*
 * Wrapper for a list of CompanyMini entries, with a getter and setter. The list stays null until
 * it is set.
 */
package com.sysanor.main.model;

import java.util.List;

public class CompanyAutoComplete {

    List<CompanyMini> companies;

    public CompanyAutoComplete() {
    }

    public List<CompanyMini> getCompanies() {
        return companies;
    }

    public void setCompanies(List<CompanyMini> companies) {
        this.companies = companies;
    }
}
