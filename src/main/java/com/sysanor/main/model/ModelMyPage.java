/*
 * Bundles an album photo count, pictures, skills, a status, the user and a list of UserMini. The
 * getters return the stored lists themselves, with no copy, so a caller's changes show through,
 * and an unset list comes back null.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelMyPage {

    int album_photo_count;
    List<Pic> pics;
    List<Skill> skills;
    Statuses status;
    User user;
    List<UserMini> user_minis;

    public int getAlbum_photo_count() {
        return album_photo_count;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public List<Skill> getSkills() {
        return skills;
    }

    public Statuses getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public List<UserMini> getUser_minis() {
        return user_minis;
    }
}
