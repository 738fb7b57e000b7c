/*
 * Read-only contact handles: there are no setters or constructor, so the package-private fields
 * get values only from same-package code or reflection, and each getter may return null.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class ContactInfomation implements Serializable {

    String email;
    String mobile;
    String qq;
    String weibo;
    String weixin;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getWeixin() {
        return weixin;
    }
}
