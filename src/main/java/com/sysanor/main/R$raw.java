package com.sysanor.main;

/**
 * The raw resources use type byte 0x05, with indices starting at 0 in sorted name order.
 */
public final class R$raw {
    public static final int individual_4 = 0x7f050000;
    public static final int job_labels1 = 0x7f050001;
    public static final int tj_dic_2 = 0x7f050002;
}
