/*
 * Record of one tab: its tag, its fragment class, null arguments, and a fragment field left null
 * until assigned.
 */
package com.seldeno.lib.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
	
	final String tag;
	final Class<?> clazz;
	final Bundle args;
	Fragment fragment;

	TabInfo(String tag, Class<?> clazz) {
		this.tag = tag;
		this.clazz = clazz;
		args = null;
	}
}
