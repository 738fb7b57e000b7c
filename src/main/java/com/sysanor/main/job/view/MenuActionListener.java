/*
 * Callbacks for MorePopup's three menu items; each runs after the popup has been dismissed.
 */
package com.sysanor.main.job.view;

public interface MenuActionListener {

	void onFirstAction();

	void onSecondAction();

	void onThirdAction();
}
