/*
 * Single endorsed_skill flag with a getter and setter, false until assigned.
 */
package com.sysanor.main.model;

public class ModelCommentSkill {
    public boolean isEndorsed_skill() {
        return endorsed_skill;
    }

    public void setEndorsed_skill(boolean endorsed_skill) {
        this.endorsed_skill = endorsed_skill;
    }

    boolean endorsed_skill;
}
