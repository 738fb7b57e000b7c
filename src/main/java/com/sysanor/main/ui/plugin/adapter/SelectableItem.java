/*
 * Strategy that SelectableAdapter consults for each row: the text to show and whether the row's
 * check marker is visible.
 */
package com.sysanor.main.ui.plugin.adapter;

public interface SelectableItem<T> {
	public boolean isSelected(T item);

	public String getLabel(T item);
}
