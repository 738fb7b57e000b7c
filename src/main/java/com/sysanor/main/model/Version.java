/*
 * Read-only update record of a version string, its release notes and a download address, exposed
 * through getters with no setters.
 */
package com.sysanor.main.model;

public class Version {

    String version;
    String update_info;
    String down_url;

    public String getVersion() {
        return version;
    }

    public String getUpdate_info() {
        return update_info;
    }

    public String getDown_url() {
        return down_url;
    }
}
