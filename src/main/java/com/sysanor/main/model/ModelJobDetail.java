/*
 * Job detail data: id, a job, a user, a status, replies read from "comments", a handled value read
 * from "handled", and a position count.
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelJobDetail implements Serializable{

    int id;
    @SerializedName("handled")
    int handle;
    int positionCount;

    public int getId() {
        return id;
    }

    User user;

    public Job getJob() {
        return job;
    }

    Job job;

    Statuses status;

    public Statuses getStatus() {
        // Replaces a null status with an empty Statuses and stores it, so repeated calls return
        // the same object.
        if (status == null) {
            status = new Statuses();
        }
        return status;
    }

    public void setStatus(Statuses status) {
        this.status = status;
    }

    public int getHandle() {
        return handle;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public User getUser() {
        // Unlike getStatus, a null user yields a new User on every call, and it is not stored, so
        // changes to it are lost.
        return user == null ? new User() : user;
    }
    @SerializedName("comments")
    List<Reply> replies;
    public List<Reply> getReplies() {
        return replies;
    }
}
