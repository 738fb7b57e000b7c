/*
 * Read-only list of Encounter entries read from the JSON key "encounter".
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelEncounter {

    public List<Encounter> getEncounterList() {
        return encounterList;
    }

    @SerializedName("encounter")
    List<Encounter> encounterList;

}
