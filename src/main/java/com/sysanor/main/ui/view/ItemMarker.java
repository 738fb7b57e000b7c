/*
 * Declares no methods; implementing it only marks a class with this type.
 */
package com.sysanor.main.ui.view;

public interface ItemMarker {

}
