/*
 * Pairs JobPostedUserInfo with JobPositionsInfo. The accessors are named after those types rather
 * than after the user_info and positions_info fields.
 */
package com.sysanor.main.model;

public class ModelJobPosted {

    JobPostedUserInfo user_info;
    JobPositionsInfo positions_info;

    public JobPostedUserInfo getJobPostedUserInfo() {
        return user_info;
    }

    public void setJobPostedUserInfo(JobPostedUserInfo user_info) {
        this.user_info = user_info;
    }

    public JobPositionsInfo getJobPositionsInfo() {
        return positions_info;
    }

    public void setJobPositionsInfo(JobPositionsInfo positions_info) {
        this.positions_info = positions_info;
    }
}
