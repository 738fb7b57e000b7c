/*
 * Sorts SortableItem objects by ascending position; positions 2 and 5 compare as −3, which puts
 * the first earlier.
 */
package com.sysanor.main.ui.view;

import java.util.Comparator;

final class PositionComparator implements Comparator {
    PositionComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        SortableItem item1 = (SortableItem) first;
        SortableItem item2 = (SortableItem) second;
        return item1.position - item2.position;
    }
}
