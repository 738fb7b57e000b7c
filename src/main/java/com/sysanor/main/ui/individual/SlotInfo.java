package com.sysanor.main.ui.individual;

/**
 * slot.
 */
public final class SlotInfo {
    /**
     * SlotManager treats a slot with width or height 21 as open.
     */
    int width;     // current width
    int height;    // current height
    int index;     // position 0 - 3
}
