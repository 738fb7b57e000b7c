/*
 * Carries only a job id as a long; it reads 0 when unset.
 */
package com.sysanor.main.model;

public class ModelIMChatInfo {

    long job_id;

    public long getJob_id() {
        return job_id;
    }
}
