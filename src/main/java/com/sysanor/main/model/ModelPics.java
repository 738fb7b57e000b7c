/*
 * Wraps one list of Pic; getPics returns that list itself, or null.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelPics {

    List<Pic> pics;

    public List<Pic> getPics() {
        return pics;
    }
}
