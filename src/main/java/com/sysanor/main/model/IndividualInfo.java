/*
 * Profile record for one identity: id, url, owner summary, area, figure, industry fields, charm
 * fields and an array of pictures. Each field has a plain getter and setter. Only getIndustry adds
 * behaviour: it turns a null or empty value into an empty string.
 */
package com.sysanor.main.model;

import android.text.TextUtils;

public class IndividualInfo {
    private int id;//身份id
    private String url;//身份的url
    private UserMini user;//身份所有者的信息
    private String area;//地域
    private String figure;
    private String industry_desc;//行业详细描述
    private String industry;//所处行业
    private String charm_position;
    private String charm;
    private String charm_content;
    /**
     * getPics and setPics pass this same array reference through without copying it, so a caller's
     * changes to the array's elements show up here.
     */
    private IndividualRespPic[] pics;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserMini getUser() {
        return user;
    }

    public void setUser(UserMini user) {
        this.user = user;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public String getIndustry_desc() {
        return industry_desc;
    }

    public void setIndustry_desc(String industry_desc) {
        this.industry_desc = industry_desc;
    }

    public String getIndustry() {
        // Writes the empty string back into the field, so after one call the field itself holds ""
        // instead of null. A later setIndustry(null) brings null back until the getter runs again.
        if (TextUtils.isEmpty(industry)) {
            industry = "";
        }
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCharm_position() {
        return charm_position;
    }

    public void setCharm_position(String charm_position) {
        this.charm_position = charm_position;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public String getCharm_content() {
        return charm_content;
    }

    public void setCharm_content(String charm_content) {
        this.charm_content = charm_content;
    }

    public IndividualRespPic[] getPics() {
        return pics;
    }

    public void setPics(IndividualRespPic[] pics) {
        this.pics = pics;
    }
}
