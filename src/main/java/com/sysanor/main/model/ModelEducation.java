/*
 * Serializable wrapper around one Education. The fixed serialVersionUID lets stored instances load
 * as long as the class shape stays compatible.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class ModelEducation implements Serializable {
    private static final long serialVersionUID = 7767960481123711827L;

    Education education;

    public Education getEducation() {
        return education;
    }

    public void setEducation(Education education) {
        this.education = education;
    }
}
