/*
 * Receives a tapped share item's index and the text shown on it.
 */
package com.sysanor.main.job.view;

public interface ShareItemListener {

	void onItemClick(int selectId, String shareSource);
}
