/*
 * Read-only list of Job entries, null until assigned.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelJob {
    public List<Job> getJobs() {
        return jobs;
    }

    List<Job> jobs;
}
