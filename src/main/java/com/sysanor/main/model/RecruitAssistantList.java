/*
 * Wraps the job_requests list of RecruitAssistant entries; the setter stores the given list
 * reference and the getter returns it as held.
 */
package com.sysanor.main.model;

import java.util.List;

public class RecruitAssistantList {
    private List<RecruitAssistant> job_requests;

    public List<RecruitAssistant> getJob_requests() {
        return job_requests;
    }

    public void setJob_requests(List<RecruitAssistant> job_requests) {
        this.job_requests = job_requests;
    }
}
