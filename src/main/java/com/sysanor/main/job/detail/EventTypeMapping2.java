/*
 * Maps EventType ordinals to the case numbers 1 to 3 for three constants, and every other ordinal
 * stays 0. Each entry is wrapped so that a constant missing at run time leaves its slot at 0
 * instead of aborting the static initializer.
 */
package com.sysanor.main.job.detail;

import com.sysanor.main.event.EventType;

// Ordinal lookup table used when switching on EventType.
final class EventTypeMapping2 {

	static final int[] $SwitchMap$com$sysanor$main$event$EventType = new int[EventType.values().length];

	static {
		try {
			$SwitchMap$com$sysanor$main$event$EventType[EventType.SUCCESS_FOLLOW.ordinal()] = 1;
		} catch (NoSuchFieldError error) {}
		try {
			$SwitchMap$com$sysanor$main$event$EventType[EventType.SUCCESS_LIKE.ordinal()] = 2;
		} catch (NoSuchFieldError error) {}
		try {
			$SwitchMap$com$sysanor$main$event$EventType[EventType.SUCCESS_COMMENT.ordinal()] = 3;
		} catch (NoSuchFieldError error) {}
	}
}
