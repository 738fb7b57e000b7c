/*
 * A list of Positions beside a separate total_count; nothing in this class keeps the two equal.
 */
package com.sysanor.main.model;

import java.util.List;

public class JobPositionsInfo {

    List<Positions> positions;
    int total_count;

    public List<Positions> getPositions() {
        return positions;
    }

    public int getTotal_count() {
        return total_count;
    }
}
