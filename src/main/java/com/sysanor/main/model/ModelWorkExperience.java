/*
 * Serializable wrapper around one WorkExperience, with a getter and setter and a fixed stream
 * version. Serializing it with a non-null value also requires WorkExperience to be serializable.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class ModelWorkExperience implements Serializable{

    private static final long serialVersionUID = -3653162408354000713L;
    WorkExperience work_experience;

    public WorkExperience getWork_experience() {
        return work_experience;
    }

    public void setWork_experience(WorkExperience work_experience) {
        this.work_experience = work_experience;
    }
}
