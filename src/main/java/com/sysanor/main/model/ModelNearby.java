/*
 * Read-only list of InfoNearby entries, null until assigned.
 */
package com.sysanor.main.model;

import java.util.List;

public class ModelNearby {
    public List<InfoNearby> getNearby() {
        return nearby;
    }

    List<InfoNearby> nearby;
}
