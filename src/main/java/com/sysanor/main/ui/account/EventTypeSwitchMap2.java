/*
 * Lookup table indexed by EventType ordinal: CAPTURE_SMS_CAPTCHA maps to 1 and every other
 * constant stays 0.
 */
package com.sysanor.main.ui.account;

import com.sysanor.main.event.EventType;

final class EventTypeSwitchMap2 {
    static final int[] $SwitchMap$com$sysanor$main$event$EventType = new int[EventType.values().length];

    static {
        try {
            // The catch lets the class still load if that constant is absent from the EventType
            // present at run time.
            $SwitchMap$com$sysanor$main$event$EventType[EventType.CAPTURE_SMS_CAPTCHA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
