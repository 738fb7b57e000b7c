/*
 * Keeps a single process-wide table of four slots, indices 0 to 3, whose width and height start at
 * 24. Callers record sizes with setSlotSize and ask isSlotFree whether a slot may open. A slot
 * counts as open when its width or height equals 21.
 */
package com.sysanor.main.ui.individual;

import java.util.ArrayList;
import java.util.List;

/**
 * Slot counter.
 *
 */
public class SlotManager {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SlotManager instance = null;

    private static final int SLOT_SIZE = 4;
    private static final int SLOT_DEFAULT_WIDTH = 24;
    private static final int SLOT_DEFAULT_HEIGHT = 24;
    private static final int SLOT_WIDTH_OPEN = 21;
    private static final int SLOT_HEIGHT_OPEN = 21;

    private List<SlotInfo> slots;

    private SlotManager() {
        slots = new ArrayList<>(SLOT_SIZE);

        for (int i = 0; i < SLOT_SIZE; i++) {
            SlotInfo info = new SlotInfo();
            info.width = SLOT_DEFAULT_WIDTH;
            info.height = SLOT_DEFAULT_HEIGHT;
            info.index = i;
            slots.add(info);
        }
    }

    public static SlotManager getInstance() {
        if (instance == null) {
            synchronized (SlotManager.class) {
                if (instance == null) {
                    instance = new SlotManager();
                }
            }
        }

        return instance;
    }

    /**
     * Updates the slot with this index; -1 for width or height keeps that value. An index outside
     * 0 to 3 matches no slot and changes nothing.
     */
    public final void setSlotSize(int index, int width, int height) {
        for (SlotInfo slot : slots) {
            if (index == slot.index) {
                if (width != -1) {
                    slot.width = width;
                }

                if (height != -1) {
                    slot.height = height;
                }

                break;
            }
        }
    }

    /**
     * True when no other slot is open; the asked slot is skipped. Example: slot 2 at width 21
     * makes isSlotFree(1) false but isSlotFree(2) true.
     */
    public final boolean isSlotFree(int index) {
        for (SlotInfo slot : slots) {
            if (index == slot.index) {
                continue;
            }

            if (SLOT_WIDTH_OPEN == slot.width || SLOT_HEIGHT_OPEN == slot.height) {
                return false;
            }
        }

        return true;
    }
}
