/*
 * List of JobSbmitted entries with a getter and setter; the list is null until set.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelJobSubmitted {
    public List<JobSbmitted> getJobSbmitteds() {
        return jobSbmitteds;
    }

    public void setJobSbmitteds(List<JobSbmitted> jobSbmitteds) {
        this.jobSbmitteds = jobSbmitteds;
    }

    List<JobSbmitted> jobSbmitteds;
}
