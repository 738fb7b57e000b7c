/*
 * Only a company name, read-only and Serializable; null when unset.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class SearchCompany implements Serializable {

    String name;

    public String getName() {
        return name;
    }
}
