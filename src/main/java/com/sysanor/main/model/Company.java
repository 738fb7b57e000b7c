/*
 * Company profile data: follow and like state, comments, jobs, user summaries, welfare and survey
 * text, name and id. Every field is package-private and has a getter but no setter in this class.
 * Any list or object field stays null until something assigns it.
 */
package com.sysanor.main.model;

import java.util.List;

public class Company {
    public Follow getFollow() {
        return follow;
    }

    Follow follow;

    public List<Comment> getComments() {
        return comments;
    }

    List<Comment> comments;

    public Like getLike() {
        return like;
    }

    Like like;

    public List<Job> getJobs() {
        return jobs;
    }

    List<Job> jobs;

    public List<UserMini> getUser_minis() {
        return user_minis;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getCompany_survey() {
        return company_survey;
    }

    List<UserMini> user_minis;

    String welfare;

    public String getName() {
        return name;
    }

    String name;

    String company_survey;

    int id;

    public int getId() {
        return id;
    }
}
