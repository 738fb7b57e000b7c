/*
 * Maps EventType ordinals to switch case numbers, SUCCESS_FOLLOW to 1 and all others to 0, the
 * same table RelationSwitchMap builds.
 */
package com.sysanor.main.ui.search;

import com.sysanor.main.event.EventType;

final class SearchEventTypeMap {
	static final int[] $SwitchMap$com$sysanor$main$event$EventType;

	static {
		$SwitchMap$com$sysanor$main$event$EventType = new int[EventType.values().length];
		try {
			$SwitchMap$com$sysanor$main$event$EventType[EventType.SUCCESS_FOLLOW.ordinal()] = 1;
		} catch (NoSuchFieldError e1) {
		}
	}
}
