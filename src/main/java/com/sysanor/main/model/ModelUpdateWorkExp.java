/*
 * Carries one work experience id as a String; unlike ModelUpdateSkill it is not Serializable.
 */
package com.sysanor.main.model;

public class ModelUpdateWorkExp {
    String work_experience_id;

    public String getWork_experience_id() {
        return work_experience_id;
    }

    public void setWork_experience_id(String work_experience_id) {
        this.work_experience_id = work_experience_id;
    }
}
