/*
 * Wraps a list of Notice items, which getNotices returns unchanged.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelNotice {
    List<Notice> notices;

    public List<Notice> getNotices() {
        return notices;
    }
}
