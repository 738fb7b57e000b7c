package com.sysanor.main.model;

import java.io.Serializable;

/**
 * An ad with a link and, per platform, the text to share it with.
 */
public class ModelAD implements Serializable {

    String image;
    String link;
    String title;
    String shareLogo;
    ModelADShareItem weiBo;
    ModelADShareItem weixin;
    ModelADShareItem wx_pyq;

    /** The title and text that share an ad to one platform. */
    public static class ModelADShareItem implements Serializable {
        String title;
        String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public ModelADShareItem getWeiBo() {
        return weiBo;
    }

    public ModelADShareItem getWeixin() {
        return weixin;
    }

    public ModelADShareItem getWx_pyq() {
        return wx_pyq;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
