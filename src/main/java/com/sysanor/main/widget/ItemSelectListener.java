/*
 * Callback for a dropdown row click; ifDiff is false only when the clicked label equals the one
 * already selected.
 */
package com.sysanor.main.widget;

public interface ItemSelectListener {  
  public void onItemSelected(DropdownPopup dropdownPopup, String text, boolean ifDiff);
}
