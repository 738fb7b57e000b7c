/*
 * Read-only list of Reply items, null until assigned.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelComment {

    public List<Reply> getComments() {
        return comments;
    }
    List<Reply> comments;
}
