/*
 * Wrapper whose single IndividualInfo is read from the JSON key "home".
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

public class IndividualHome{
    @SerializedName("home")
    IndividualInfo home;

    public IndividualInfo getHome() {
        return home;
    }
}
