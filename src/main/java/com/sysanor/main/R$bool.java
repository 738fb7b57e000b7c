/*
 * Holds two fixed int constants, 2131623936 and 2131623937, for named boolean entries.
 */
package com.sysanor.main;

public final class R$bool {
    public static final int default_circle_indicator_centered = 2131623936;
    public static final int default_circle_indicator_snap = 2131623937;

    public R$bool() {
    }
}
