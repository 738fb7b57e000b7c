/*
 * One encounter entry holding a user summary, a picture, the latest status text and an album photo
 * count. Gson annotations map the JSON keys status_content and album_photo_count onto differently
 * named fields.
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

public class Encounter {

    @Override
    public String toString() {
        // Builds debug text that embeds the toString output of the nested user and pic.
        return "Encounter{" +
                "user=" + user +
                ", pic=" + pic +
                ", lastComment='" + lastComment + '\'' +
                ", albumPhotoCount=" + albumPhotoCount +
                '}';
    }

    UserMini user;
    Pic pic;
    @SerializedName("status_content")
    String lastComment;
    @SerializedName("album_photo_count")
    int albumPhotoCount;

    public UserMini getUser() {
        return user;
    }

    public void setUser(UserMini user) {
        this.user = user;
    }

    public Pic getPic() {
        return pic;
    }

    public void setPic(Pic pic) {
        this.pic = pic;
    }

    public String getLastComment() {
        // Never returns null: a missing status_content comes back as an empty string, so callers
        // can show it without checking.
        return lastComment == null ? "" : lastComment;
    }

    public void setLastComment(String lastComment) {
        this.lastComment = lastComment;
    }

    public int getAlbumPhotoCount() {
        return albumPhotoCount;
    }

    public void setAlbumPhotoCount(int albumPhotoCount) {
        this.albumPhotoCount = albumPhotoCount;
    }
}
