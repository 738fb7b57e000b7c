/*
 * Plain accessor record for one job request: the request id, the job's corporation and position
 * names and its id, two user ids, source and status strings, and an attached SuperCard.
 */
package com.sysanor.main.model;

public class RecruitAssistant {
    private int id;
    private String job_corp_name;
    private int job_id;
    private String job_position_name;
    /**
     * jobee_id and jober_id are separate int ids. Nothing in this class relates them to each other
     * or to job_id.
     */
    private int jobee_id;
    private int jober_id;
    private String source;
    /**
     * Both source and status are free strings; this class checks them against no fixed set of
     * values and accepts null.
     */
    private String status;
    private SuperCard card;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJob_corp_name() {
        return job_corp_name;
    }

    public void setJob_corp_name(String job_corp_name) {
        this.job_corp_name = job_corp_name;
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public String getJob_position_name() {
        return job_position_name;
    }

    public void setJob_position_name(String job_position_name) {
        this.job_position_name = job_position_name;
    }

    public int getJobee_id() {
        return jobee_id;
    }

    public void setJobee_id(int jobee_id) {
        this.jobee_id = jobee_id;
    }

    public int getJober_id() {
        return jober_id;
    }

    public void setJober_id(int jober_id) {
        this.jober_id = jober_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SuperCard getCard() {
        return card;
    }

    public void setCard(SuperCard card) {
        this.card = card;
    }

}
