/*
 * Serializable bundle of share texts: a title, content and logo for each of three targets (Weibo,
 * WeChat, WeChat friends), plus a hasIndividual flag. All of them have getters and setters.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class ShareModel implements Serializable{
    /**
     * A plain flag that defaults to false; setting it changes none of the share strings.
     */
    boolean hasIndividual;

    /**
     * A static field's position among instance fields has no effect on serialization. The fixed id
     * keeps the stream version stable when fields are added or removed.
     */
    private static final long serialVersionUID = 4460528178920105958L;
    /**
     * Each target has its own three strings, and no getter falls back to another target's value,
     * so any unset field reads as null.
     */
    String weibo_title;
    String weibo_content;
    String weibo_logo;
    String wechat_title;
    String wechat_content;
    String wechat_logo;
    String wechat_friends_title;
    String wechat_friends_content;
    String wechat_friends_logo;
    public boolean isHasIndividual() {
        return hasIndividual;
    }
    public void setHasIndividual(boolean hasIndividual) {
        this.hasIndividual = hasIndividual;
    }
    public String getWeibo_title() {
        return weibo_title;
    }
    public void setWeibo_title(String weibo_title) {
        this.weibo_title = weibo_title;
    }
    public String getWeibo_content() {
        return weibo_content;
    }
    public void setWeibo_content(String weibo_content) {
        this.weibo_content = weibo_content;
    }
    public String getWeibo_logo() {
        return weibo_logo;
    }
    public void setWeibo_logo(String weibo_logo) {
        this.weibo_logo = weibo_logo;
    }
    public String getWechat_title() {
        return wechat_title;
    }
    public void setWechat_title(String wechat_title) {
        this.wechat_title = wechat_title;
    }
    public String getWechat_content() {
        return wechat_content;
    }
    public void setWechat_content(String wechat_content) {
        this.wechat_content = wechat_content;
    }
    public String getWechat_logo() {
        return wechat_logo;
    }
    public void setWechat_logo(String wechat_logo) {
        this.wechat_logo = wechat_logo;
    }
    public String getWechat_friends_title() {
        return wechat_friends_title;
    }
    public void setWechat_friends_title(String wechat_friends_title) {
        this.wechat_friends_title = wechat_friends_title;
    }
    public String getWechat_friends_content() {
        return wechat_friends_content;
    }
    public void setWechat_friends_content(String wechat_friends_content) {
        this.wechat_friends_content = wechat_friends_content;
    }
    public String getWechat_friends_logo() {
        return wechat_friends_logo;
    }
    public void setWechat_friends_logo(String wechat_friends_logo) {
        this.wechat_friends_logo = wechat_friends_logo;
    }
}
