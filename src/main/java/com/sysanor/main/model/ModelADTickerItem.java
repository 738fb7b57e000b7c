/*
 * Ad ticker entry. getImage returns image_url and getLink returns link. id, created_at and title
 * have no accessors and appear only in toString, where only id does.
 */
package com.sysanor.main.model;

public class ModelADTickerItem {
    int id;
    String created_at;
    String image_url;
    String title;
    String link;

    public String getLink(){
        return link;
    }

    public String getImage(){
        return image_url;
    }

    @Override
    public String toString() {
        return "ModelADTickerItem{" +
                "id='" + id + '\'' +
                ",link='" + link + '\'' +
                ", image_url='" + image_url + '\'' +
                '}';
    }

    /**
     * Sets only link and image, so id stays 0 and the other strings stay null.
     */
    public ModelADTickerItem(String link, String image_url) {
        this.link = link;
        this.image_url = image_url;
    }
}
