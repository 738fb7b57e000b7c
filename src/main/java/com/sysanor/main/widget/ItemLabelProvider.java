/*
 * Lets DropdownPopup get a row's text and image URL for any item type; the label is also what
 * marks the selected row and what is reported on a click.
 */
package com.sysanor.main.widget;

public interface ItemLabelProvider<T> {
  String getLabel(T item);
  String getImageUrl(T item);
}
