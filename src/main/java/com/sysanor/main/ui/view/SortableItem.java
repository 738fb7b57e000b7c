/*
 * Pairs an item with a checked flag and a sort position.
 */
package com.sysanor.main.ui.view;

// 内部数据，用于按位置排序。

final class SortableItem {
    boolean checked;

    Object item;
    int position;
}
