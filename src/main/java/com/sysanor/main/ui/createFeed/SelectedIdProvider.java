/*
 * Lets PoiListAdapter ask which entry id is selected when it binds rows.
 */
package com.sysanor.main.ui.createFeed;

public interface SelectedIdProvider {

    String getSelectedId();

}
