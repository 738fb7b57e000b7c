/*
 * Serializable carrier of a single skill id kept as a String, with a getter and setter. The fixed
 * serialVersionUID keeps the stream version stable when the class changes.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class ModelUpdateSkill implements Serializable{
    private static final long serialVersionUID = -2029065726624573501L;
    String new_skill_id;

    public String getNew_skill_id() {
        return new_skill_id;
    }

    public void setNew_skill_id(String new_skill_id) {
        this.new_skill_id = new_skill_id;
    }
}
