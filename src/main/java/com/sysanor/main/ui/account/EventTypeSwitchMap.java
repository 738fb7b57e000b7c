/*
 * Table indexed by EventType ordinal that gives switch case numbers: CAPTURE_SMS_CAPTCHA maps to
 * 1, and every other constant maps to 0.
 */
package com.sysanor.main.ui.account;

import com.sysanor.main.event.EventType;

// Switch table mapping EventType constants to case indices
final class EventTypeSwitchMap {
    static final int[] $SwitchMap$com$sysanor$main$event$EventType = new int[EventType.values().length];

    static {
        // A constant missing at run time throws NoSuchFieldError, which is ignored, so its slot
        // stays 0.
        try {
            $SwitchMap$com$sysanor$main$event$EventType[EventType.CAPTURE_SMS_CAPTCHA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
