/*
 * Serializable record of rcode, error_msg and url strings. The fields are public and also have
 * getters and setters, so both routes read and write the same values.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class ModelLogo implements Serializable {
    private static final long serialVersionUID = 3427915231003116929L;

    public String rcode;
    public String error_msg;
    public String url;

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
