/*
 * Groups a User with their skills, education entries and work experiences. Each getter hands out
 * the stored list directly, with no copy, and a list that was never set comes back null.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelMyProfile {

    User user;
    List<Skill> skills;
    List<Education> education_backgrounds;
    List<WorkExperience> work_experiences;

    public User getUser() {
        return user;
    }

    public List<Skill> getSkills() {
        return skills;
    }

    public List<Education> getEducation_backgrounds() {
        return education_backgrounds;
    }

    public List<WorkExperience> getWork_experiences() {
        return work_experiences;
    }
}
