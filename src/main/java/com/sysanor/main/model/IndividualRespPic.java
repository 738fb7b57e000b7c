/*
 * A picture URL with its index. Index has no setter here, so it stays 0 unless it is filled
 * elsewhere.
 */
package com.sysanor.main.model;

public class IndividualRespPic {

    int index;
    String picUrl;

    public int getIndex() {
        return index;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
