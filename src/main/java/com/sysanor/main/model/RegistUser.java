/*
 * Holds a response code, the current user id, a mobile number and an error message, each with a
 * getter and setter. Nothing here links rcode to error_msg or validates either one.
 */
package com.sysanor.main.model;

public class RegistUser {
    int rcode;
    int current_user_id;
    String mobile;
    String error_msg;

    public int getRcode() {
        return rcode;
    }

    public void setRcode(int rcode) {
        this.rcode = rcode;
    }

    public int getCurrent_user_id() {
        return current_user_id;
    }

    public void setCurrent_user_id(int current_user_id) {
        this.current_user_id = current_user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
