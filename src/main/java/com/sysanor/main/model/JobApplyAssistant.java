package com.sysanor.main.model;

/**
 * One of the user's job applications; status is "viewed" or "rejected" once the poster acted.
 */
public class JobApplyAssistant {

    int id;
    Job job_info;
    String status;
    String created_at;
    String replied_at;

    public int getId() {
        return id;
    }

    public Job getJob_info() {
        return job_info;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getReplied_at() {
        return replied_at;
    }
}
