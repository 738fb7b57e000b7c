/*
 * Serializable skill record built whole by its constructor, with count kept as a String rather
 * than a number. Only id and the endorsed flag have setters, so an existing entry can take a new
 * id or be marked or unmarked as endorsed without being rebuilt, while name and count stay as
 * constructed.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class Skill implements Serializable {

    String id;
    String name;
    String count;
    boolean endorsed_skill;

    public Skill(String id, String name, String count, boolean endorsed_skill) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.endorsed_skill = endorsed_skill;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public boolean isEndorsed_skill() {
        return endorsed_skill;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEndorsed_skill(boolean endorsed_skill) {
        this.endorsed_skill = endorsed_skill;
    }
}
