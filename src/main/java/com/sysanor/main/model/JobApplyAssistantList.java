/*
 * Wrapper for the job_requests list of JobApplyAssistant entries, with a getter and setter. The
 * list is null until set.
 */
package com.sysanor.main.model;

import java.util.List;

public class JobApplyAssistantList {
    private List<JobApplyAssistant> job_requests;

    public List<JobApplyAssistant> getJob_requests() {
        return job_requests;
    }

    public void setJob_requests(List<JobApplyAssistant> job_requests) {
        this.job_requests = job_requests;
    }
}
