/*
 * List of Statuses read from the JSON key "statuses"; ModelMyFeed extends it.
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelFeed {

    @SerializedName("statuses")
    List<Statuses> zy_feeds;

    public List<Statuses> getZy_feeds() {
        return zy_feeds;
    }
}
